package unnamed;

/**
 * A configuration the portal keeps for this device: the product domain it belongs to, and whether
 * it is the global one or the one specific to the device. The sequence id of the last received
 * version is stored under its setting key and sent with the next request.
 */
public enum ConfigTarget {
    ANTITHEFT_GLOBAL(FeatureDomain.ANTITHEFT, true, AppSettings2.ecpConfigAntitheftGlobalSequenceId),
    ANTITHEFT_SPECIFIC(FeatureDomain.ANTITHEFT, false, AppSettings2.ecpConfigAntitheftSpecificSequenceId),
    ACCOUNT_GLOBAL(FeatureDomain.ESET_ACCOUNT, true, AppSettings2.ecpConfigAccountGlobalSequenceId),
    ACCOUNT_SPECIFIC(FeatureDomain.ESET_ACCOUNT, false, AppSettings2.ecpConfigAccountSpecificSequenceId);

    public final FeatureDomain domain;
    public final boolean global;
    public final Preference<Long> settingKey;

    ConfigTarget(FeatureDomain domain, boolean global, Preference<Long> settingKey) {
        this.domain = domain;
        this.global = global;
        this.settingKey = settingKey;
    }

    /**
     * The target of the domain and scope; null for a domain without configurations.
     */
    public static ConfigTarget create(FeatureDomain domain, boolean global) {
        for (ConfigTarget target : values()) {
            if (target.domain == domain && target.global == global) {
                return target;
            }
        }
        return null;
    }

    public Preference<Long> getSettingKey() {
        return settingKey;
    }
}
