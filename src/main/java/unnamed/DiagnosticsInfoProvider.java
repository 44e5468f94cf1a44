/*
 * Gathers diagnostic values on demand and keeps none of them in fields. Most device values come
 * from the DeviceInfo2 module, fetched through ServiceLocator2 on each call. Build and package
 * values come from AppInfo and premium figures from RemoteConfig. The anonymous id comes from a
 * file that is created the first time it is needed. Component lookups are passed to
 * ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Provides diagnostic information gathered from different parts of the application.
 */
public class DiagnosticsInfoProvider implements ComponentEventRouter, ComponentProvider4 {

    /**
     * Returns the same value as getAndroidId.
     */
    public String getProductId() {
        return getDeviceInfo().getAndroidId();
    }

    public String getManufacturer() {
        return getDeviceInfo().getManufacturer();
    }

    public String getModel() {
        return getDeviceInfo().getModel();
    }

    public String getAndroidVersion() {
        return getDeviceInfo().getOsVersion();
    }

    /**
     * Prefixes the OS version with the platform name; for example, "13" gives "Android 13".
     */
    public String getOsVersion() {
        return "Android " + getAndroidVersion();
    }

    public String getAnonymousId() {
        StoragePathProvider iStoragePathProvider
           = ServiceLocator2.getModule(StoragePathProvider.class);
        String anonymousIdPath =
           StoragePathProvider.getFilesDirPath()
              + File.separator + "identifiers" + File.separator + "anonymousId.txt";
        // The id lives in identifiers/anonymousId.txt under the files dir. A blank or missing read
        // produces a fresh random UUID, which is written back so that later calls read the same id
        // once it is stored.
        String id = AndroidVersion.readFile(anonymousIdPath);
        if (StringUtils2.isBlank(id)) {
            // generate UUID and store
            id = UUID.randomUUID().toString();
            AndroidVersion.writeFile(anonymousIdPath, id.getBytes());
        }

        return id;
    }

    public String getCpuArchitecture() {
        return getDeviceInfo().getCpuArchitecture().getName();
    }

    public String getSecondaryId() {
        return getDeviceInfo().getStoredIdentifier();
    }

    public long getPremiumRemainingTime() {
        return RemoteConfig.getInstance().getStandardTrialPrice(LicenseType2.PREMIUM);
    }

    public long getPremiumTotalTime() {
        return RemoteConfig.getInstance().getPremiumPrice(LicenseType2.PREMIUM);
    }

    /**
     * Gets all dump files (containing crash data).
     *
     * @return list of dump files
     */
    public List<File> getDumpFiles() {
        StoragePathProvider iStoragePathProvider
           = ServiceLocator2.getModule(StoragePathProvider.class);
        // Lists the files in the dump_<package override> folder under the files dir whose names
        // end in "dmp", such as crash.dmp.
        return FileUtils.listMatchingFiles(
           StoragePathProvider.getFilesDirPath() + File.separator
              + "dump_" + AppInfo.getPackageOverride(),
           (f, name) -> name.endsWith("dmp"));
    }

    public String getFlavor() {
        return AppInfo.getProductName();
    }

    public String getAndroidId() {
        return getDeviceInfo().getAndroidId();
    }

    public String getDeviceId() {
        return getDeviceInfo().getDeviceId();
    }

    public String getInstallId() {
        return AppInfo.getPackageOverride();
    }

    public int getBuildNumber() {
        return AppInfo.getVersionCode();
    }

    /**
     * Fetched from ServiceLocator2 on each call rather than held in a field, so every device
     * getter repeats the lookup.
     */
    public final DeviceInfo2 getDeviceInfo() {
        return ServiceLocator2.getModule(DeviceInfo2.class);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> viewModelClass) {
        return (T) ComponentAccessKt.getFeature(this, viewModelClass);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> moduleClass) {
        return (T) ComponentAccessKt.getComponent(this, moduleClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> apiClass) {
        return (T) ComponentAccessKt.getModule(this, apiClass);
    }
}
