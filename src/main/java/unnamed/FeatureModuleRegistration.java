/*
 * Registers this module's command handlers and unload handlers with the default component
 * registry, then sets the home fragment class on the settings service, and reports readiness.
 */
package unnamed;

/**
 * @class Registers components of this module.
 */
public class FeatureModuleRegistration extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 builder = getDefaultComponent();

        builder.addHandlers(ActivationStateHandler.class, LicenseRefreshTrigger.class, ConfigStep.class, LostSeatIdHandler.class, LicenseUpgradeCommand.class, LicenseActivationCommand.class, ActivateTrialHandler.class, LinkOpener.class, ScanModule.class);
        builder.addUnloadHandlers(ProtectionStatusUpdater.class, FrontendActivationHandler.class);

        ModuleRegistry settingsService = getSettingsService();
        settingsService.setHomeFragmentClass(AirtelLicenseFragment.class);

        // No step here can report failure, so readiness is always true once both registrations are
        // made.
        return true;
    }
}
