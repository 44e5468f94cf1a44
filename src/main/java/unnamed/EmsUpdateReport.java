/*
 * Supplies update settings. The mirror and the update server mode come from settings, useHttps
 * combines an API level check with a stored flag, and buildServerUrl fills a fixed identification
 * template with device, build and license details. The remaining methods delegate component
 * lookups to the shared access helpers.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

public class EmsUpdateReport extends UpdateConfigBase implements ComponentProvider4 {
    @Override
    public UpdateMirror getPendingUpdate() {
        return SettingsAccess2.getValue(AntivirusSettings2.updateMirror);
    }

    @Override
    public int getUpdateMode() {
        return SettingsAccess2.getValue(AppSettings2.modulesUpdateServer);
    }

    @Override
    public String buildServerUrl(boolean refreshTokenNeeded) {
        final LicenseType accountType = AccountTypeMapper.getAccountType();
        // The template's eleven placeholders are filled in order by the eleven arguments below, so
        // adding or reordering fields means changing both together.
        String format = "EMS Update (Android; U; %s; TDB %d; BPC %s; OSR %s; PLOC %s; %s; APP ems; HWF: %s; BEO %d; PCODE %d.%d.%d)";

        // The device identifier is not sent as is: it is SHA-1 hashed and Base64-encoded without
        // line breaks. The signature field becomes 1 for a valid signature and 2 otherwise, and
        // the three product code parts depend on the current license type.
        final String formattedArgs = StringUtils2.formatWith(false,
                format,
                getBitnessLabel(),
                StatsReporter.getValue(),
                AppInfo.getPackageOverride(),
                ComponentLocator.getComponent(DeviceInfo2.class).getOsVersion(),
                getDecodedSetting(),
                getArchitectureSuffix(),
                Base64.encodeToString(CipherUtil.sha1Digest(ComponentLocator.getComponent(DeviceInfo2.class).getDeviceId()),
                        Base64.NO_WRAP),
                SignatureChecker.hasValidSignature() ? 1 : 2,
                AppSettings3.getInstance3().getProductCodeMajor(accountType),
                AppSettings3.getInstance3().getProductCodeMinor(accountType),
                AppSettings3.getInstance3().getProductCodeBuild(accountType)
        );
        return formattedArgs;
    }

    @Override
    public boolean useHttps() {
        // HTTPS needs both API 21 or later and the new updater server flag.
        return AndroidVersion.isAtLeast(21)
                && getViewModel2(PropertyStoreAdapter.class).get(AppSettings.useNewUpdaterServer).booleanValue();
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }
}
