/*
 * Loads the configuration chosen by typeId into the given primary and secondary types as a
 * readiness check. Custom XML is synced first when the stored last app version differs from the
 * installed one. A failed load deletes the custom XML and retries once from a fresh stream.
 */
package unnamed;

public class ActivationCondition extends CheckProvider {

    public int typeId;
    public Class<? extends RemoteConfig> primaryType;
    public Class<? extends SettingsCache> secondaryType;

    public ActivationCondition(int typeId, Class<? extends RemoteConfig> primaryType, Class<? extends SettingsCache> secondaryType) {
        this.typeId = typeId;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
    }

    @Override
    public boolean isReady() {
        final CustomConfigStore configStore = ClassFinder.find(CustomConfigStore.class);
        configStore.setConfigType(typeId);
        boolean isInstalled = SettingsAccess2.getValue(AppSettings2.lastApplicationVersionCode) == ServiceLocator2
                .getModule(AppPackageHelper.class).getInstalledVersionCode();
        // Sync runs only after a version change, and only when custom XML is present.
        if (!isInstalled && configStore.hasCustomXml()) {
            configStore.syncCustomXml();
        }

        boolean success = configStore.loadConfig(configStore.openConfigStream(), primaryType, secondaryType);
        if (!success) {
            configStore.deleteCustomXml();
            success = configStore.loadConfig(configStore.openConfigStream(), primaryType, secondaryType);
        }

        return success;
    }
}
