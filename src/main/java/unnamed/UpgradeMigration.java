/*
 * On app upgrade, resets four settings to their defaults, but only when the file upgrade.ems
 * exists in the app's files directory. Helpers check for and delete that marker file.
 */
package unnamed;

import java.io.File;

public class UpgradeMigration extends BaseComponent2 {

    @Override
    public void onUpgrade(final int oldVersion, final int newVersion) {
        // The marker is only checked here, not deleted; while it stays, every later upgrade resets
        // these settings again.
        if (hasUpgradeMarker()) {
            SettingsAccess2.resetToDefault(AppSettings2.deviceId);
            SettingsAccess2.resetToDefault(AppSettings2.ecpSeatId);
            SettingsAccess2.resetToDefault(AppSettings2.updaterLastUpdateTime);
            SettingsAccess2.resetToDefault(AppSettings2.startupWizardCompleted);
        }
    }

    public static boolean hasUpgradeMarker() {
        // Builds the path as filesDir + separator + "upgrade.ems"; deleteUpgradeMarker uses the
        // same path.
        final File markerFile = new File(ServiceLocator2.getContext().getFilesDir() + File.separator + "upgrade.ems");
        return markerFile.exists();
    }

    public static boolean deleteUpgradeMarker() {
        final File markerFile = new File(ServiceLocator2.getContext().getFilesDir() + File.separator + "upgrade.ems");
        // Returns false if the file could not be deleted, including when it does not exist.
        return markerFile.delete();
    }
}
