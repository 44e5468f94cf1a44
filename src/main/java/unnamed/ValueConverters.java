package unnamed;

import java.util.List;

/**
 * Each field is a task bound to one key string. createWithInput gives Setting<input type,
 * ConfigValue>, createWithOutput gives Setting<ConfigValue, output type>,
 * createWithoutData gives ConfigValue on both sides, and create takes both types explicitly.
 */
public class ValueConverters extends SettingKeys3 {
    /**
     * Every key from 417 through 465 is used by exactly one field here and also appears as a
     * constant in PropertyKeys, so a key changed in one place must be changed in the other.
     */
    public static final Setting<Boolean, ConfigValue> booleanInput = KeyRegistry.createWithInput("${421}", Boolean.class);
    public static final Setting<ConfigValue, Boolean> inj = KeyRegistry.createWithOutput("${422}", Boolean.class);
    public static final Setting<Boolean, ConfigValue> booleanInput2 = KeyRegistry.createWithInput("${417}", Boolean.class);
    public static final Setting<ConfigValue, Boolean> booleanOutput = KeyRegistry.createWithOutput("${418}", Boolean.class);
    /**
     * The field order does not follow key order: this input uses 420 and the output below uses
     * 419.
     */
    public static final Setting<ScanSchedule, ConfigValue> scheduleInput = KeyRegistry.createWithInput("${420}", ScanSchedule.class);
    public static final Setting<ConfigValue, ScanSchedule> scheduleOutput = KeyRegistry.createWithOutput("${419}", ScanSchedule.class);
    /**
     * Both types are given here, so this task takes a FrameRequest and yields a Boolean.
     */
    public static final Setting<FrameRequest, Boolean> res = KeyRegistry.create("${423}", FrameRequest.class, Boolean.class);
    /**
     * No data in either direction; both type parameters are ConfigValue.
     */
    public static final Setting<ConfigValue, ConfigValue> inj2 = KeyRegistry.createWithoutData("${424}");
    public static final Setting<ScanStopReason, ConfigValue> hitNot = KeyRegistry.createWithInput("${425}", ScanStopReason.class);
    public static final Setting<ConfigValue, Boolean> vdi = KeyRegistry.createWithOutput("${426}", Boolean.class);
    public static final Setting<ConfigValue, Boolean> vui = KeyRegistry.createWithOutput("${427}", Boolean.class);
    public static final Setting<ConfigValue, ScanSnapshot> root = KeyRegistry.createWithOutput("${428}", ScanSnapshot.class);
    public static final Setting<ConfigValue, ConfigValue> handler = KeyRegistry.createWithoutData("${429}");
    /**
     * As with 419 and 420, the two ScanResult3 outputs use 431 and 430 in reverse order.
     */
    public static final Setting<ConfigValue, ScanResult3> adv = KeyRegistry.createWithOutput("${431}", ScanResult3.class);
    public static final Setting<ConfigValue, ScanResult3> dsd = KeyRegistry.createWithOutput("${430}", ScanResult3.class);
    public static final Setting<ConfigValue, ConfigValue> root2 = KeyRegistry.createWithoutData("${432}");
    public static final Setting<Integer, ConfigValue> integerInput = KeyRegistry.createWithInput("${433}", Integer.class);
    /**
     * List.class carries no element type, so the declared type does not constrain the list
     * elements.
     */
    public static final Setting<List, ConfigValue> buffer3 = KeyRegistry.createWithInput("${434}", List.class);
    public static final Setting<ConfigValue, ConfigValue> command = KeyRegistry.createWithoutData("${435}");
    /**
     * The only task with a List on both sides; neither side's element type is recorded.
     */
    public static final Setting<List, List> listToList = KeyRegistry.create("${436}", List.class, List.class);
    public static final Setting<List, ConfigValue> listInput = KeyRegistry.createWithInput("${437}", List.class);
    /**
     * A List goes in and a SettingsValue comes out.
     */
    public static final Setting<List, SettingsValue> state = KeyRegistry.create("${438}", List.class, SettingsValue.class);
    public static final Setting<ConfigValue, ConfigValue> command2 = KeyRegistry.createWithoutData("${439}");
    public static final Setting<ConfigValue, List> listOutput = KeyRegistry.createWithOutput("${440}", List.class);
    public static final Setting<ConfigValue, List> listOutput2 = KeyRegistry.createWithOutput("${441}", List.class);
    public static final Setting<List, ConfigValue> listInput2 = KeyRegistry.createWithInput("${442}", List.class);
    public static final Setting<ConfigValue, Integer> integerOutput = KeyRegistry.createWithOutput("${443}", Integer.class);
    public static final Setting<ConfigValue, ConfigValue> command3 = KeyRegistry.createWithoutData("${444}");
    public static final Setting<ConfigValue, ConfigValue> spm = KeyRegistry.createWithoutData("${445}");
    public static final Setting<RecordItem, ConfigValue> recordInput = KeyRegistry.createWithInput("${446}", RecordItem.class);
    public static final Setting<List, ConfigValue> listInput3 = KeyRegistry.createWithInput("${447}", List.class);
    public static final Setting<List, ConfigValue> listInput4 = KeyRegistry.createWithInput("${448}", List.class);
    public static final Setting<List, ConfigValue> listInput5 = KeyRegistry.createWithInput("${449}", List.class);
    public static final Setting<ConfigValue, ConfigValue> ads = KeyRegistry.createWithoutData("${450}");
    public static final Setting<ConfigValue, ConfigValue> command4 = KeyRegistry.createWithoutData("${451}");
    public static final Setting<ConfigValue, LevelEntry> levelOutput = KeyRegistry.createWithOutput("${452}", LevelEntry.class);
    /**
     * Key 455 sits ahead of 453 and 454 in this listing, so neighbouring fields do not imply
     * neighbouring keys.
     */
    public static final Setting<ScanReport, ConfigValue> layers = KeyRegistry.createWithInput("${455}", ScanReport.class);
    public static final Setting<FrameRequest, ConfigValue> frameRequestInput = KeyRegistry.createWithInput("${453}", FrameRequest.class);
    public static final Setting<AppPackage, ConfigValue> inj3 = KeyRegistry.createWithInput("${454}", AppPackage.class);
    public static final Setting<Boolean, ConfigValue> dif = KeyRegistry.createWithInput("${456}", Boolean.class);
    public static final Setting<ConfigValue, Boolean> em = KeyRegistry.createWithOutput("${457}", Boolean.class);
    public static final Setting<Boolean, ConfigValue> vertexMap = KeyRegistry.createWithInput("${458}", Boolean.class);
    public static final Setting<ConfigValue, Boolean> vi = KeyRegistry.createWithOutput("${459}", Boolean.class);
    public static final Setting<ConfigValue, Boolean> vu = KeyRegistry.createWithOutput("${460}", Boolean.class);
    public static final Setting<Boolean, ConfigValue> build = KeyRegistry.createWithInput("${461}", Boolean.class);
    public static final Setting<Integer, ConfigValue> integerInput2 = KeyRegistry.createWithInput("${462}", Integer.class);
    public static final Setting<ConfigValue, Boolean> booleanOutput2 = KeyRegistry.createWithOutput("${463}", Boolean.class);
    public static final Setting<ConfigValue, Integer> addConcat = KeyRegistry.createWithOutput("${464}", Integer.class);
    public static final Setting<ConfigValue, Long> longOutput = KeyRegistry.createWithOutput("${465}", Long.class);

    /**
     * Key strings for the tasks above, each constant named after its own number, plus whatever
     * LockEvents.Keys declares.
     */
    public interface PropertyKeys extends LockEvents.Keys {
        /**
         * These constants must stay identical to the strings passed when the tasks are created.
         */
        public static final String key447 = "${447}";
        public static final String key446 = "${446}";
        public static final String key445 = "${445}";
        public static final String key444 = "${444}";
        public static final String key443 = "${443}";
        public static final String key442 = "${442}";
        public static final String key441 = "${441}";
        public static final String key440 = "${440}";
        public static final String key439 = "${439}";
        public static final String key438 = "${438}";
        public static final String key437 = "${437}";
        public static final String key436 = "${436}";
        public static final String key435 = "${435}";
        public static final String key434 = "${434}";
        public static final String key433 = "${433}";
        public static final String key432 = "${432}";
        public static final String key431 = "${431}";
        public static final String key430 = "${430}";
        public static final String key429 = "${429}";
        public static final String key428 = "${428}";
        public static final String key427 = "${427}";
        public static final String key426 = "${426}";
        public static final String key425 = "${425}";
        public static final String key424 = "${424}";
        public static final String key423 = "${423}";
        public static final String key422 = "${422}";
        public static final String key421 = "${421}";
        public static final String key420 = "${420}";
        public static final String key419 = "${419}";
        public static final String key418 = "${418}";
        public static final String key417 = "${417}";
        /**
         * The listing jumps from 417 to 465 and runs downward from there; only the names, not the
         * positions, tie a constant to its key.
         */
        public static final String key465 = "${465}";
        public static final String key464 = "${464}";
        public static final String key463 = "${463}";
        public static final String key462 = "${462}";
        public static final String key461 = "${461}";
        public static final String key460 = "${460}";
        public static final String key459 = "${459}";
        public static final String key458 = "${458}";
        public static final String key457 = "${457}";
        public static final String key456 = "${456}";
        public static final String key454 = "${454}";
        public static final String key453 = "${453}";
        public static final String key455 = "${455}";
        public static final String key452 = "${452}";
        public static final String key451 = "${451}";
        public static final String key450 = "${450}";
        public static final String key449 = "${449}";
        public static final String key448 = "${448}";
    }
}
