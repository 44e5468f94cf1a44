/*
 * Does module setup inside isReady: it registers listener and unload handler classes on the
 * default registry, then sets the home and settings page classes.
 */
package unnamed;

public class ServiceModuleInitializer extends BaseActivityModule {

    @Override
    public boolean isReady() {
        // The base result is discarded, so this always returns true.
        super.isReady();
        final ModuleRegistry2 registry = getDefaultComponent();
        registry.addListenerClasses(ActivationStateHandler.class, LicenseRefreshTrigger.class, LicenseActivationController2.class, 
            ScanModule.class, LicenseActivationCommand.class, LostSeatIdHandler.class, LicenseUpgradeCommand.class, ActivateTrialHandler.class, 
            FrontendActivationCommands.class, NavigationPage.class, FeatureScreen.class);
        registry.addUnloadHandlers(ProtectionStatusUpdater.class, FrontendActivationHandler.class);
        getSettingsService().setHomeFragmentClass(DashboardPage.class);
        getSettingsService().setSettingsFragmentClass(RegistrationAttributesPage.class);
        return true;
    }    
}
