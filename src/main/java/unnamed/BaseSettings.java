package unnamed;

/**
 * The product configuration's defaults: which protection modules this product has. Each module
 * is on unless the configuration turns it off.
 */
public abstract class BaseSettings extends SettingsCache {
    public static final ConfigSetting<Boolean> ANTIVIRUS = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static final ConfigSetting<Boolean> ANTITHEFT = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static final ConfigSetting<Boolean> ANTIPHISHING = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static final ConfigSetting<Boolean> APPLOCK = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static final ConfigSetting<Boolean> BANKING_PROTECTION = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static final ConfigSetting<Boolean> CONNECTED_HOME_ENABLED = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    /**
     * Whether the startup wizard offers its trial step (TrialActivationStep); off unless the
     * configuration turns it on.
     */
    public static final ConfigSetting<Boolean> TRIAL_STEP_ENABLED = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /**
     * The product's title: the tag an accepted EULA is stored with (LicenseStateViewModel).
     */
    public static final ConfigSetting<String> TITLE = new ConfigSetting<>(String.class, "");

    public BaseSettings(SettingsReader reader) {
        super(reader);
        loadBoolean(ANTIVIRUS, "module_antivirus");
        loadBoolean(ANTITHEFT, "module_antitheft");
        loadBoolean(ANTIPHISHING, "module_antiphishing");
        loadBoolean(APPLOCK, "module_applock");
        loadBoolean(BANKING_PROTECTION, "module_banking_protection");
        loadBoolean(CONNECTED_HOME_ENABLED, "module_connected_home");
        loadBoolean(TRIAL_STEP_ENABLED, "trial_step_enabled");
        loadString(TITLE, "product_title");
        loadBoolean(FeatureToggle.CALL_SCREENING, "feature_call_screening");
        loadBoolean(FlagKey.SMS_DISABLED, "feature_sms_disabled");
        loadBoolean(FeatureFlags.FIREBASE_ENABLED, "firebase_enabled");
        loadBoolean(FeatureFlags.FEATURE_ACTIVE, "feature_active");
    }
}
