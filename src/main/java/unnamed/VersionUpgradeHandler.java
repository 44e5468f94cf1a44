/*
 * Migrates settings when the stored version changes; each rule is chosen by old version, so an
 * upgrade from 2 applies both.
 */
package unnamed;

public class VersionUpgradeHandler extends BaseComponent2 {
	@Override
	public void onUpgrade(int oldVersion, int newVersion) {
		if (oldVersion <= 2) {
			SettingsAccess2.putValue(AppSettings2.urlCatcherPrescriptionVersion, 0);
			UrlCatcherConfig.reload();
		}
		// An old version of 0 skips this block and only gets the reset above.
		if (oldVersion > 0 && oldVersion <= 3) {
			if (!SettingsAccess2.hasValue(PrefKeys.versionFlag))
				SettingsAccess2.putValue(PrefKeys.versionFlag, true);
		}
	}
}
