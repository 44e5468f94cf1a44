package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Writes each licence change of the operator builds into the licence debug log (LicenseInfoCommand,
 * "license_info", which SysEngineLicenseModule registers and otherwise only gets the licence file
 * reloads): when the licence changes (PreferenceKeys2.KEY_SETTING) it logs whether the app is
 * activated, premium or trial and the user's public id, so a debug report shows how the licence
 * went.
 */
public class LicenseEventListener extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1477}")
    public void onLicenseChanged() {
        sendCommand("CHANGED:", "activated", ActiveUser.isActivated(), "premium", ActiveUser.getLicenseState().isPremiumLicense(),
                "trial", ActiveUser.isTrial(), "publicId", ActiveUser.getCurrent().getPublicId());
    }

    @Override
    public Class<? extends AbstractLogger> getLoggerClass() {
        return LicenseInfoCommand.class;
    }
}
