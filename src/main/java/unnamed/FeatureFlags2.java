package unnamed;

/**
 * Every flag is fixed when the object is built and defaults to false when its key is missing from
 * the reader.
 */
public class FeatureFlags2 extends RemoteConfig {
    public final boolean flagEbab9e1b;
    public final boolean flag1dcfcfda;
    public final boolean flagB4f37fc3;
    public final boolean flag7746631e;
    public final boolean flagA4618a69;
    public final boolean flag29ddc90a;
    public final boolean flag7c3760d7;
    public final boolean flagE97422bc;
    public final boolean flag51609bdf;
    public final boolean flag7d22d288;
    public final boolean flagFad3fc51;
    // Its GUID key is not known: it reads a key of its own name.
    public final boolean pushServiceAvailable;
    // Its GUID key is not known: it reads a key of its own name. Anti-theft asks for the send-SMS
    // permission and picks the SIM guard permission text by it.
    public final boolean optionM;
    // Its GUID key is not known: it reads a key of its own name. Call filter asks for the call-log
    // permissions by it.
    public final boolean requiresCallLog;
    // Its GUID key is not known: it reads a key of its own name. Anti-theft SMS commands (and their
    // trusted-contact list) are registered by it (ModuleRegistrar4).
    public final boolean optionL;
    // Its GUID key is not known: it reads a key of its own name. The call filter page is mapped to
    // the ANTISPAM navigation target by it (FeaturePageRegistry).
    public final boolean optionH;
    // Their GUID keys are not known: each reads a key of its own name. FeatureRouter keeps a missing
    // permission status for the call filter, anti-theft SMS and protection monitor groups by them.
    // hasAntispam defaults to true: the call filter module is always loaded (ConfigModuleItems,
    // FeatureInitializer) and posts its "antispam" items.
    public final boolean hasAntispam;
    public final boolean hasAntitheftSms;
    public final boolean hasProtectionMonitor;
    // Its GUID key is not known: it reads a key of its own name. With it on, a free licence keeps the
    // regular detection-module update interval instead of two weeks (DatabaseOutdatedFeature).
    public final boolean frequentUpdatesEnabled;

    public FeatureFlags2(SettingsReader reader) {
        super(reader);

        // Each field name repeats the first group of its key; keep the two in step when renaming.
        this.flagEbab9e1b = reader.getBoolean("ebab9e1b-7669-47c7-8ff4-c17e00ef3928", false);
        this.flag1dcfcfda = reader.getBoolean("1dcfcfda-fdbb-4152-a9d2-547390263051", false);
        this.flagB4f37fc3 = reader.getBoolean("b4f37fc3-3322-4065-ba21-3974d31dad0d", false);
        this.flag7746631e = reader.getBoolean("7746631e-0273-4ce6-b1d9-99c5f496b2db", false);
        this.flagA4618a69 = reader.getBoolean("a4618a69-200d-4ac5-b07a-07c17598d3fc", false);
        this.flag29ddc90a = reader.getBoolean("29ddc90a-f168-4373-abb7-d71d7d485b79", false);
        this.flag7c3760d7 = reader.getBoolean("7c3760d7-a4eb-45d0-a35e-124341788f5c", false);
        this.flagE97422bc = reader.getBoolean("e97422bc-ec7b-4ccf-a770-8c08005c83ec", false);
        this.flag51609bdf = reader.getBoolean("51609bdf-8191-4f15-b289-8d1a6a068368", false);
        reader.getString("66f2cce5-8128-495d-aad0-070b8792f789", "");
        this.flag7d22d288 = reader.getBoolean("7d22d288-9573-4231-92a3-b0e6602e6f8f", false);
        this.flagFad3fc51 = reader.getBoolean("fad3fc51-3912-44d2-b771-872edad20f82", false);
        this.pushServiceAvailable = reader.getBoolean("pushServiceAvailable", false);
        this.optionM = reader.getBoolean("optionM", false);
        this.requiresCallLog = reader.getBoolean("requiresCallLog", false);
        this.optionL = reader.getBoolean("optionL", false);
        this.optionH = reader.getBoolean("optionH", false);
        this.hasAntispam = reader.getBoolean("hasAntispam", true);
        this.hasAntitheftSms = reader.getBoolean("hasAntitheftSms", false);
        this.hasProtectionMonitor = reader.getBoolean("hasProtectionMonitor", false);
        this.frequentUpdatesEnabled = reader.getBoolean("frequentUpdatesEnabled", false);
    }

    /**
     * Throws ClassCastException if the shared instance was created as a different RemoteConfig
     * subclass.
     */
    public static FeatureFlags2 getInstance2() {
        return (FeatureFlags2) getInstance();
    }

    /**
     * Always true, whatever the flag values are.
     */
    public boolean isAvailable() {
        return true;
    }
}
