package unnamed;

public class SettingDefinitions {
    public static final RangeRule primarySetting = ResultFactory.createEveryone(0, ResourceIds16.idLowerV4);
    public static final RangeRule secondarySetting = ResultFactory.createEveryone(0, ResourceIds16.idUpperR3);
    public static final RangeRule quaternarySetting;
    public static final RangeRule quinarySetting;
    public static final RangeRule senarySetting;
    public static final RangeRule septenarySetting;
    public static final RangeRule octonarySetting;
    public static final RangeRule nonarySetting;

    static {
        // results of the calls that are not assigned are not kept
        ResultFactory.createEveryone(0, ResourceIds16.idUpperU3);
        quaternarySetting = ResultFactory.createEveryone(0, ResourceIds16.idUpperO3);
        quinarySetting = ResultFactory.createEveryone(0, ResourceIds16.idUpperB4);
        senarySetting = ResultFactory.createEveryone(0, ResourceIds16.idUpperM4);
        septenarySetting = ResultFactory.createEveryone(0, ResourceIds16.idLowerH4);
        octonarySetting = ResultFactory.createEveryone(0, ResourceIds16.idLowerR4);
        nonarySetting = ResultFactory.createEveryone(0, ResourceIds16.idUpperY3);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperW4);
        ResultFactory.createEveryone(0, ResourceIds16.idLowerS4);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperV3);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperC4);
        ResultFactory.createEveryone(0, ResourceIds16.idLowerB4);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperX3);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperT4);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperN4);
        ResultFactory.createEveryone(0, ResourceIds16.idLowerZ4);
        ResultFactory.createEveryone(0, ResourceIds16.idLowerA4);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperU4);
        ResultFactory.createEveryone(0, ResourceIds16.idLowerD4);
        ResultFactory.createEveryone(0, ResourceIds16.idLowerQ4);
        ResultFactory.createEveryone(0, ResourceIds16.idLowerL4);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperF4);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperP3);
        ResultFactory.createEveryone(0, ResourceIds16.idLowerC4);
        ResultFactory.createEveryone(KeypadCodes.defaultCode);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperT5);
        ResultFactory.createEveryone(0, ResourceIds16.idUpperC3);
        ResultFactory.createEveryone(0, ResourceIds16.idLowerX4);
    }
}
