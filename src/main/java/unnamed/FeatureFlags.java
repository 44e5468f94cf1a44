package unnamed;

import java.util.LinkedList;
import java.util.List;

public class FeatureFlags {
    /** Product configuration switch of the Firebase remote config (RemoteConfigController); off unless set. */
    public static final ConfigSetting<Boolean> FIREBASE_ENABLED = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
    /** Product configuration switch that isActive() reads (its own key, "feature_active"); off unless set. */
    public static final ConfigSetting<Boolean> FEATURE_ACTIVE = new ConfigSetting<>(Boolean.class, Boolean.FALSE);

    /**
     * Product configuration switch of the battery-level scans while charging (isBatteryScanAvailable;
     * its own key, "battery_scan_available"); off unless set.
     */
    public static final ConfigSetting<Boolean> BATTERY_SCAN_AVAILABLE = new ConfigSetting<>(Boolean.class, Boolean.FALSE);

    public boolean antispamEnabled = false;
    public boolean connectedHomeEnabled = false;
    public boolean bankingEnabled = false;


    public FeatureFlags() {}

    /**
     * Whether the feature switch FEATURE_ACTIVE is on. Browser protection passes it to its modules
     * on SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED, and while it is on manual updates are limited.
     */
    public static boolean isActive() {
        return SharedInstanceHolder.getInstance().getManager(ModuleProvider2.class).execute(FEATURE_ACTIVE).booleanValue();
    }

    /**
     * Whether the silent scans while charging that follow the battery level may run
     * (ScanScheduler's charging policy): the product switch BATTERY_SCAN_AVAILABLE.
     */
    public static boolean isBatteryScanAvailable() {
        return SharedInstanceHolder.getInstance().getManager(ModuleProvider2.class).execute(BATTERY_SCAN_AVAILABLE).booleanValue();
    }

    /**
     * Whether the scan while charging that the user switches on may run: a premium feature (the
     * antivirus page restricts its switch to a PREMIUM licence), so a premium licence, paid or trial
     * (ActiveUser.isPremium holds only for a premium trial).
     */
    public static boolean isScanWhileChargingAvailable() {
        return ActiveUser.getLicenseState().isPremiumLicense();
    }


    /**
     * The order is fixed: the three base categories, then optional antispam and connected home,
     * then security audit, then optional banking, with OTHER always last.
     */
    public List<ProductMatchFilter> getFeatures() {
        List<ProductMatchFilter> featureList = new LinkedList<>();

        featureList.add(new ProductMatchFilter(ProtectionCategory.ANTITHEFT));
        featureList.add(new ProductMatchFilter(ProtectionCategory.ANTIPHISHING));
        featureList.add(new ProductMatchFilter(ProtectionCategory.ANTIVIRUS));

        if (antispamEnabled) {
            featureList.add(new ProductMatchFilter(ProtectionCategory.ANTISPAM));
        }

        if (connectedHomeEnabled) {
            featureList.add(new ProductMatchFilter(ProtectionCategory.CONNECTED_HOME));
        }

        featureList.add(new ProductMatchFilter(ProtectionCategory.SECURITY_AUDIT));

        if (bankingEnabled) {
            featureList.add(new ProductMatchFilter(ProtectionCategory.BANKING_PROTECTION));
        }

        featureList.add(new ProductMatchFilter(ProtectionCategory.OTHER));

        return featureList;
    }

    public List<IdMatcher> getStatuses() {
        List<IdMatcher> stateList = new LinkedList<>();

        // Statuses run from most to least severe: ERROR, WARNING, INFORMATION, OK.
        stateList.add(new IdMatcher(LogSeverity.ERROR));
        stateList.add(new IdMatcher(LogSeverity.WARNING));
        stateList.add(new IdMatcher(LogSeverity.INFORMATION));
        stateList.add(new IdMatcher(LogSeverity.OK));

        return stateList;
    }



    /**
     * build returns the same instance every time, so with* calls made after build also change
     * objects already handed out.
     */
    public static class FeatureFlagsBuilder {

        public FeatureFlags features = new FeatureFlags();


        public FeatureFlags build() {
            return features;
        }

        public FeatureFlagsBuilder withAntispam(boolean enabled) {
            features.antispamEnabled = enabled;

            return this;
        }

        public FeatureFlagsBuilder withConnectedHome(boolean enabled) {
            features.connectedHomeEnabled = enabled;

            return this;
        }

        /**
         * enabled is unboxed, so passing null throws NullPointerException.
         */
        public FeatureFlagsBuilder withBanking(Boolean enabled) {
            features.bankingEnabled = enabled;

            return this;
        }

    }

}
