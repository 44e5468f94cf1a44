/*
 * Builds a map from navigation targets to the page classes that show them and passes it to
 * setActivityMappings. Two entries depend on runtime state: ANTISPAM is mapped only when optionH
 * is set, and NOTIFICATION_CENTER maps to ScanContainerFragment or DashboardPage according to
 * DeviceInfo2's feature flag. Several targets share one page class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FeaturePageRegistry extends ActivityUtils {
    @Deprecated
    public static void registerPages() {
        // A fresh map is built on each call, so the mappings reflect the flags at that moment.
        Map componentMap = new HashMap<>();
        componentMap.put(NavigationRouter.NavigationTarget.ANTIVIRUS, ScanContainerFragment.class);
        componentMap.put(NavigationRouter.NavigationTarget.ANTITHEFT, CompletionStep.class);
        if (FeatureFlags2.getInstance2().optionH) {
            componentMap.put(NavigationRouter.NavigationTarget.ANTISPAM, CallFilterEnabledPage.class);
        }
        componentMap.put(NavigationRouter.NavigationTarget.ANTIPHISHING, AntiphishingPage.class);
        componentMap.put(NavigationRouter.NavigationTarget.SETTINGS, SettingsMenuPage.class);
        componentMap.put(NavigationRouter.NavigationTarget.APP_LOCK, AppLockFragment.class);
        componentMap.put(NavigationRouter.NavigationTarget.SECURITY_REPORT, ScanContainerFragment.class);
        if (ServiceLocator2.getModule(DeviceInfo2.class).hasFeatureFlag()) {
            componentMap.put(NavigationRouter.NavigationTarget.NOTIFICATION_CENTER, ScanContainerFragment.class);
        } else {
            componentMap.put(NavigationRouter.NavigationTarget.NOTIFICATION_CENTER, DashboardPage.class);
        }
        componentMap.put(NavigationRouter.NavigationTarget.SECURITY_AUDIT, SecurityAuditFragment.class);
        componentMap.put(NavigationRouter.NavigationTarget.MORE, ScanContainerFragment.class);
        componentMap.put(NavigationRouter.NavigationTarget.ACTIVATION, DashboardPage.class);
        setActivityMappings(componentMap);
    }
}
