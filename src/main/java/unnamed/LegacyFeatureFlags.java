/*
 * Exposes two flags read straight from the SimInfoProvider module found through ServiceLocator2:
 * voice service and telephony feature.
 */
package unnamed;

@Deprecated
public class LegacyFeatureFlags {

    public static boolean isPrimaryFeatureEnabled() {
        if (ServiceLocator2.getModule(SimInfoProvider.class).hasVoiceService()) {
            return true;
        }
        return false;
    }

    public static boolean isSecondaryFeatureEnabled() {
        if (ServiceLocator2.getModule(SimInfoProvider.class).hasTelephonyFeature()) {
            return true;
        }
        return false;
    }
}
