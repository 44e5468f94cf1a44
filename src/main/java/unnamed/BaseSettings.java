package unnamed;

/**
 * The product configuration's defaults: which protection modules this product has. Each module
 * is on unless the configuration turns it off (banking protection: off unless turned on).
 */
public abstract class BaseSettings extends ProductConfigModule {
    public static final ConfigSetting<Boolean> ANTIVIRUS = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static final ConfigSetting<Boolean> ANTITHEFT = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static final ConfigSetting<Boolean> ANTIPHISHING = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    public static final ConfigSetting<Boolean> APPLOCK = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
    /**
     * Off unless the configuration turns it on: the banking module's parts (PaymentProtectionFeature and the
     * rest of ModuleRegistrar2) are registered only under the remote flag smsToolEnabled (EmsApplicationInitializer),
     * so a configuration that lists this module sets that flag too.
     */
    public static final ConfigSetting<Boolean> BANKING_PROTECTION = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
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
    /** The reseller, partner and application codes that web links carry (PlaceholderResolver); empty unless set. */
    public static final ConfigSetting<String> RESELLER_ID = new ConfigSetting<>(String.class, "");
    public static final ConfigSetting<String> PARTNER_ID = new ConfigSetting<>(String.class, "");
    public static final ConfigSetting<String> APP_CODE = new ConfigSetting<>(String.class, "");
    /** The HTML page the help pages are put into ([[helpPage]] stands for the page's name). */
    public static final ConfigSetting<String> HELP_PAGE_TEMPLATE = new ConfigSetting<>(String.class, "[[helpPage]]");
    /** The licence edition this product ships as (a LicenseType name); FREE unless the configuration says otherwise. */
    public static final ConfigSetting<String> EDITION = new ConfigSetting<>(String.class, LicenseType.FREE.name());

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
        loadString(RESELLER_ID, "reseller_id");
        loadString(PARTNER_ID, "partner_id");
        loadString(APP_CODE, "app_code");
        loadString(HELP_PAGE_TEMPLATE, "help_page_template");
        loadString(EDITION, "edition");
        loadBoolean(FeatureToggle.CALL_SCREENING, "feature_call_screening");
        loadBoolean(FlagKey.SMS_DISABLED, "feature_sms_disabled");
        loadBoolean(FeatureFlags.FIREBASE_ENABLED, "firebase_enabled");
        loadBoolean(FeatureFlags.FEATURE_ACTIVE, "feature_active");
        loadBoolean(FeatureFlags.BATTERY_SCAN_AVAILABLE, "battery_scan_available");
    }

    /**
     * Whether the product ships as the given licence edition (EDITION).
     */
    public boolean isLicenseType(LicenseType type) {
        return type.name().equals(getValue(EDITION));
    }
}
