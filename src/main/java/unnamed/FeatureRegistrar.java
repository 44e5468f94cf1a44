/*
 * Module setup that, when asked whether it is ready, registers listener and unload-handler classes
 * with the default ModuleRegistry2. It then clears the home activity class, sets the home and
 * settings fragment classes in the settings service, and always returns true.
 */
package unnamed;

public class FeatureRegistrar extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 registry = getDefaultComponent();
        registry.addListenerClasses(
                ActivationStateHandler.class,
                LicenseRefreshTrigger.class,
                ActivationListener.class,
                ScanModule.class,
                LicenseActivationCommand.class,
                LostSeatIdHandler.class, LicenseUpgradeCommand.class,
                LicenseStatusListener.class);
        registry.addUnloadHandlers(ProtectionStatusUpdater.class, FrontendActivationHandler.class);

        getSettingsService().setHomeActivityClass(null);
        getSettingsService().setHomeFragmentClass(LicenseActivationFragment3.class);
        getSettingsService().setSettingsFragmentClass(RegistrationAttributesPage.class);

        return true;
    }
}
