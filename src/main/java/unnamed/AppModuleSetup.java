package unnamed;

/**
 * Registers this module's listener classes and unload handlers, plus a dashboard settings module
 * and a registration page.
 */
public class AppModuleSetup extends BaseActivityModule {

    @Override
    public boolean isReady() {
        super.isReady();

        getDefaultComponent().addListenerClasses(
                ActivationStateHandler.class,
                LicenseRefreshTrigger.class,
                LicenseActivationController2.class,
                ScanModule.class,
                LicenseActivationCommand.class,
                LostSeatIdHandler.class, LicenseUpgradeCommand.class,
                ActivateTrialHandler.class,
                FrontendActivationCommands.class,
                NavigationPage.class,
                FeatureScreen.class,
                ProtectionFragment.class);
        getDefaultComponent().addUnloadHandlers(
                ProtectionStatusUpdater.class,
                FrontendActivationHandler.class);

        getSettingsService().setHomeFragmentClass(DashboardPage.class);
        getSettingsService().setSettingsFragmentClass(RegistrationAttributesPage.class);

        // Returns true whatever super.isReady() returned.
        return true;
    }

}
