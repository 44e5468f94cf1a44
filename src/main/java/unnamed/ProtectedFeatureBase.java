/*
 * Feature is enabled only while the permanentIconEnabled setting is true; background running and
 * notifications are always allowed.
 */
package unnamed;

public class ProtectedFeatureBase extends BaseDetector implements CompositeBridge {
    public boolean isFeatureEnabled() {
        return SettingsAccess2.getValue(AppSettings2.permanentIconEnabled).booleanValue();
    }

    public boolean canRunInBackground() {
        return true;
    }

    public boolean canShowNotifications() {
        return true;
    }
}
