/*
 * On isReady, after the base class runs, registers the activation and license listener classes and
 * two unload handlers with the default registry. It then points the settings service at its trial
 * and license pages.
 */
package unnamed;

public class ModuleRegistrar5 extends BaseActivityModule {

    @Override
    public boolean isReady() {
        super.isReady();

        ModuleRegistry2 legacyRegistry = getDefaultComponent();
        legacyRegistry.addListenerClasses(ActivationStateHandler.class,
                                          LicenseRefreshTrigger.class,
                                          ScanModule.class,
                                          EmptyKeyConfig.class,
                                          LostSeatIdHandler.class, LicenseUpgradeCommand.class,
                                          ActivateTrialHandler.class,
                                          FrontendActivationCommands.class,
                                          NavigationPage.class,
                                          FeatureScreen.class);

        legacyRegistry.addUnloadHandlers(ProtectionStatusUpdater.class, FrontendActivationHandler.class);

        ModuleRegistry settingsService = getSettingsService();
        // Login and home activity classes are cleared to null, leaving only the two fragment
        // classes set.
        settingsService.setLoginActivityClass(null);
        settingsService.setSettingsFragmentClass(ActivationTrialPage.class);
        settingsService.setHomeActivityClass(null);
        settingsService.setHomeFragmentClass(LicenseInfoPage.class);

        // Returns true whatever the super call returned; that result is ignored.
        return true;
    }

}
