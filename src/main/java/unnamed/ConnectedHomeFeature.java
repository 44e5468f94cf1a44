/*
 * Reports the ConnectedHome feature as available only when SettingStorage contains both entries 44
 * and 46 for the app's files directory path.
 */
package unnamed;

public class ConnectedHomeFeature implements ModuleFeature {

    @Override
    public boolean check() {
        StoragePathProvider dataPathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
        boolean isSupported = SettingStorage.contains(44, dataPathProvider.getFilesDirPath());
        // The second lookup runs only after the first succeeds, so a missing 44 returns false at
        // once.
        if (isSupported) {
            dataPathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
            isSupported = SettingStorage.contains(46, dataPathProvider.getFilesDirPath());
        }
        return isSupported;
    }

    @Override
    public String getName() {
        return "ConnectedHome";
    }
}
