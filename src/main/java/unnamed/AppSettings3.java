package unnamed;

import com.quanorix.framework.proguard.NotShrinkable;

/**
 * Values are read once, in the constructor, and held in final fields, so a new instance is needed
 * to see changed settings.
 */
public class AppSettings3 extends FeatureFlags2 {
    public final boolean flag69987d53;
    public final boolean cloudMessagingEnabled;
    public final boolean flag3c9babd6;
    public final boolean flagBd409cb8;
    public final String textA16b0e49;
    public final String textF5524d7a;
    public final String textBa850e61;
    public final String text4ef0b1dc;
    public final String text1ba0f305;
    public final boolean flagF867b6f1;
    public final String text036a7484;
    public final boolean flagFca304ba;
    public final boolean flagEfc52296;
    public final boolean flagD0c923e6;
    public final boolean flagF3038f94;
    public final boolean flag05a7442e;
    public final boolean flag1e775d5c;
    public final boolean flagA3f7beff;
    public final boolean flag3096da8a;
    // Named values whose GUID key is not known: each reads a key of its own name.
    public final boolean policyEnabled;
    public final String storeName;
    public final boolean autoStartEnabled;
    public final boolean specialOfferAvailable;
    public final boolean telemetryEnabled;
    public final String accountName;
    public final String applicationKey;
    public final String updateChannel;
    public final String licenseKey;
    public final boolean experimentBlocked;
    public final boolean locationEnabled;
    public final boolean licenseStatusVisible;
    public final boolean upgradeEnabled;
    public final boolean optionalFeatureEnabled;
    public final boolean screenStateEnabled;
    public final boolean protectionConfig;
    public final boolean adsAllowed;
    public final String supportPhoneNumber;
    public final boolean backgroundSyncEnabled;
    public final boolean cacheEnabled;
    public final boolean launcherRefreshRequired;
    public final boolean analyticsEnabled;

    @NotShrinkable
    public AppSettings3(SettingsReader settingsReader) {
        // The superclass is built from the same reader before any key here is read.
        // pushServiceAvailable, used below, is inherited.
        super(settingsReader);
        // The second argument differs per key: most flags pass false, several pass true. It is
        // kept as given for each key.
        this.flag69987d53 = settingsReader.getBoolean("69987d53-e3e9-4c84-97ec-0a42d991b6e7", false);
        this.cloudMessagingEnabled = settingsReader.getBoolean("76351190-ec95-4018-a6b6-955d13a55d27", false);
        this.flag3c9babd6 = settingsReader.getBoolean("3c9babd6-8630-4a87-b6fb-0727cf46aef1", true);
        this.flagBd409cb8 = settingsReader.getBoolean("bd409cb8-caa5-4f3a-a512-f84092b64963", true);
        settingsReader.getBoolean("b41126fa-053f-43d2-83a2-de786974b3f4", true);
        settingsReader.getBoolean("5e7d06a9-153e-40d7-a083-8b33211cde65", false);
        this.textA16b0e49 = settingsReader.getString("a16b0e49-35d9-40cd-9e32-0fb6bc836c7c", "");
        settingsReader.getString("a99bb3fc-ff67-4b62-acc7-cab094c49123", "");
        this.textF5524d7a = settingsReader.getString("f5524d7a-1ba0-4ea9-82cc-0827959f5b8b", "");
        this.textBa850e61 = settingsReader.getString("ba850e61-e912-4e45-af2f-c6d937a27baf", "");
        this.text4ef0b1dc = settingsReader.getString("4ef0b1dc-17b0-4874-9a57-0bbc0aa5fb9d", "");
        this.text1ba0f305 = settingsReader.getString("1ba0f305-c64a-41cf-90b5-4564b01a20a0", "");
        settingsReader.getString("b8513428-c9fd-4fd2-9e29-f5d260035add", "");
        settingsReader.getBoolean("5a6b6732-e2db-41c7-a5ec-40db420bd51c", false);
        this.flagF867b6f1 = settingsReader.getBoolean("f867b6f1-d899-4e17-8cf1-dfe6a9cbba29", true);
        settingsReader.getString("3d031866-bd86-48e2-a905-d4ce49207bf8", "");
        this.text036a7484 = settingsReader.getString("036a7484-aa37-497e-8e31-8b38b4f43ac7", "");
        settingsReader.getString("0ce76655-ddc8-4ac0-938c-133877895090", "");
        this.flagFca304ba = settingsReader.getBoolean("fca304ba-9bb9-451c-ac32-0c3276e5c78b", true);
        settingsReader.getString("1763de03-1fdc-4538-bd88-97e48f45d059", "");
        this.flagEfc52296 = settingsReader.getBoolean("efc52296-7aef-428b-a187-efda42741b24", false);
        this.flagD0c923e6 = settingsReader.getBoolean("d0c923e6-1dac-4001-8a81-cccc123e8ac4", false);
        this.flagF3038f94 = settingsReader.getBoolean("f3038f94-f5e2-45ac-9f3d-ab25db0f5106", false);
        this.flag05a7442e = settingsReader.getBoolean("05a7442e-2cc2-4b96-8960-bebfbc87c877", false);
        this.flag1e775d5c = settingsReader.getBoolean("1e775d5c-e980-4684-b212-5194977f547b", false);
        settingsReader.getBoolean("967ad454-3e95-4c13-a0a7-ee04c8f3ad8f", false);
        this.flagA3f7beff = settingsReader.getBoolean("a3f7beff-3ef6-4187-9294-5510aa11a13d", false);
        this.flag3096da8a = settingsReader.getBoolean("3096da8a-b4d1-4d37-b42a-7b6a0098010d", true);
        settingsReader.getString("d4ab9719-e2f8-4555-b725-188bcfb1dc79", "");
        settingsReader.getString("6c4e1cc7-18f9-4ae9-82a6-0eb1ec8f0fa4", "");
        settingsReader.getString("e56e9126-7be4-4526-9206-65370b0f729e", "");
        this.policyEnabled = settingsReader.getBoolean("policyEnabled", false);
        // The USSD code that SimLockFeature dials for the operator (USSD) activation; blank turns that path off.
        this.accountName = settingsReader.getString("accountName", "");
        // Whether special offers are offered at all (settings menu item, wizard report).
        this.specialOfferAvailable = settingsReader.getBoolean("specialOfferAvailable", false);
        // With it on, the startup wizard passes over its email selection step (SelectEmailStep2).
        this.telemetryEnabled = settingsReader.getBoolean("telemetryEnabled", false);
        // This build is the Tele2 one (the app's package), which ProviderFactory4 maps by this name.
        this.storeName = settingsReader.getString("storeName", DistributionChannels.tele2);
        // Read by ThreatStatusHandler: with it on, FeatureSettings3.source398 raises the core status to attention.
        // On unless set: AppModuleRegistrar2 registers only under it the dashboard's feature list (HomeFeatureList),
        // the drawer (ItemListViewModel2) and the scan status (ScanStatusController, the only answer to the scan
        // progress page's ${733}), which the app's pages need after the wizard (the default the callers imply).
        this.autoStartEnabled = settingsReader.getBoolean("autoStartEnabled", true);
        // What the operator licence pages hand to the activation action (ActivationViewModel.triggerWithArgument):
        // online activation, the shop and online deactivation; blank unless the configuration sets them.
        this.applicationKey = settingsReader.getString("applicationKey", "");
        this.updateChannel = settingsReader.getString("updateChannel", "");
        this.licenseKey = settingsReader.getString("licenseKey", "");
        // With it on, the trial subscription A/B test (TrialSubscriptionAbTest) does not start.
        this.experimentBlocked = settingsReader.getBoolean("experimentBlocked", false);
        // With it on, an automatic activation asks for a trial as well (LicenseActivationController2).
        this.locationEnabled = settingsReader.getBoolean("locationEnabled", false);
        // With it on, the licence pages show a licence status text (LicenseInfoHandler).
        this.licenseStatusVisible = settingsReader.getBoolean("licenseStatusVisible", false);
        // With it on, an activated licence within its renewal window offers an upgrade (LicenseInfoHandler).
        this.upgradeEnabled = settingsReader.getBoolean("upgradeEnabled", false);
        // Whether AppModuleRegistrar2 registers OptionalFeatureListener at start; off unless set.
        this.optionalFeatureEnabled = settingsReader.getBoolean("optionalFeatureEnabled", false);
        // Whether AppModuleRegistrar2 registers ScreenStateController (support-page redirect) at start; off unless set.
        this.screenStateEnabled = settingsReader.getBoolean("screenStateEnabled", false);
        // The default of the web protection's active state (PrefKeys.antiphishingActive), set each time
        // ComponentRegistry builds the web protection manager; off unless the configuration sets it.
        this.protectionConfig = settingsReader.getBoolean("protectionConfig", false);
        // With it on, the security report may show its premium upgrade card (PromoViewModel); off unless set.
        this.adsAllowed = settingsReader.getBoolean("adsAllowed", false);
        // The customer care page's call item (CustomerCareFragment); hidden while blank, as it is unless set.
        this.supportPhoneNumber = settingsReader.getString("supportPhoneNumber", "");
        // With it on, the licence key page puts the hyphens in as the key is typed and shows the key format
        // (LicenseKeyActivationPage); off unless set.
        this.backgroundSyncEnabled = settingsReader.getBoolean("backgroundSyncEnabled", false);
        // With it on, the drawer's anti-theft item shows no status mark (DrawerMenuProvider); off unless set.
        this.cacheEnabled = settingsReader.getBoolean("cacheEnabled", false);
        // With it on, SafeLauncherController switches both launcher entries off and on again so the home app
        // picks up the change (LauncherRefreshPolicy), as it always does on Huawei devices; off unless set.
        this.launcherRefreshRequired = settingsReader.getBoolean("launcherRefreshRequired", false);
        // With it on (and BillingSettings.FLAG_PROPERTY_THREE), the upgrade button shows its offer
        // (SubscriptionViewModel); off unless set.
        this.analyticsEnabled = settingsReader.getBoolean("analyticsEnabled", false);
    }

    /**
     * The cast throws ClassCastException if RemoteConfig holds an instance of another type.
     */
    public static AppSettings3 getInstance3() {
        return (AppSettings3) RemoteConfig.getInstance();
    }

    /**
     * Resolved by reflection, so this class needs no compile-time link to that module. Null, or
     * any result other than the Boolean.TRUE instance, counts as unavailable.
     */
    public boolean isAmazonPushAvailable() {
        return ReflectionHelper.invokeStaticMethod("com.quanorix.commoncore.core.module.modules.ADMModule",
                "isAmazonCloudMessagingEnabled") == Boolean.TRUE;
    }

    public boolean isCloudMessagingAvailable() {
        // Reads pushServiceAvailable from the shared instance, not from this one.
        return getInstance3().pushServiceAvailable || isAmazonPushAvailable();
    }

    /**
     * The product code the update server is told (EmsUpdateReport's PCODE major.minor.build) for the
     * account type: values of the product configuration under keys of their own names with the type
     * appended (e.g. "productCodeMajor_PREMIUM"), as no GUID key shows them; 0 unless the configuration
     * sets them.
     */
    public int getProductCodeMajor(LicenseType type) {
        return settings.getLong("productCodeMajor_" + type.name(), 0L).intValue();
    }

    public int getProductCodeMinor(LicenseType type) {
        return settings.getLong("productCodeMinor_" + type.name(), 0L).intValue();
    }

    public int getProductCodeBuild(LicenseType type) {
        return settings.getLong("productCodeBuild_" + type.name(), 0L).intValue();
    }

    public boolean isCloudMessagingActive() {
        // The stored flag is checked first, so the reflective lookup is skipped when messaging is
        // switched off.
        return this.cloudMessagingEnabled && isCloudMessagingAvailable();
    }
}
