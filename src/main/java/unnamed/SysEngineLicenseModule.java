package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * When `isReady` runs, builds a `LicenseInfo2` from remote-config prices and trial settings plus
 * the files directory, and binds a `PremiumStateManager` for it. It then registers licence
 * listener, plugin and unload classes and adds a hidden settings entry. It always returns true and
 * supplies one secondary module.
 */
public class SysEngineLicenseModule extends BaseActivityModule {

    @Override
    public boolean isReady() {
        RemoteConfig remoteConfig = AppSettings3.getInstance3();
        // Premium and free prices come from the same remote-config lookup, keyed by licence type.
        long premiumPrice = remoteConfig.getPremiumPrice(LicenseType2.PREMIUM);
        long standardPrice = remoteConfig.getPremiumPrice(LicenseType2.FREE);
        long trialDays = remoteConfig.trialDays;
        StoragePathProvider pathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
        String filesDir = StoragePathProvider.getFilesDirPath();
        boolean requireTrial = RemoteConfig.getInstance().trialRequired;
        LicenseInfo2 info = new LicenseInfo2(premiumPrice, standardPrice,
                trialDays, 90L, "sysengine3.raw", filesDir, requireTrial);
        ModuleRegistry2 componentRegistry = this.getDefaultComponent();
        // Bound under the `ScanController2` key, so lookups of that class in this registry get
        // this manager.
        componentRegistry.bindStatic(ScanController2.class, new PremiumStateManager(info));
        // The licence snapshot reporter is the app's PurchaseReporter (a LicenseSnapshotReporter),
        // which the app's setup (ComponentSetup) registers.
        componentRegistry.addListenerClasses(PremiumStatusFeature.class, LicenseEventHandler.class, UpgradeLinkHandler.class);
        componentRegistry.addPlugins(LicenseInfoCommand.class, ActivationErrorsTracker.class);
        componentRegistry.addUnloadHandlers(LicenseInfoHandler.class, TitleHolder.class);
        ModuleRegistry regSettings = this.getSettingsService();
        // The entry is built with INVISIBLE mode, named LICENSE_RESYNC_KEY and tied to the
        // LICENSE_SETTING callback.
        SettingsItem.Builder settingsTweaks = new SettingsItem.Builder();
        settingsTweaks.setCallback(PreferenceKeys2.LICENSE_SETTING);
        settingsTweaks.setMode(ItemMode.INVISIBLE);
        settingsTweaks.setName("LICENSE_RESYNC_KEY");
        regSettings.setCurrentModule(settingsTweaks.build());
        return true;
    }

    @Override
    public List<ModuleEntry> getSecondaryItems() {
        return Arrays.asList(new LicenseDependencyModule());
    }
}
