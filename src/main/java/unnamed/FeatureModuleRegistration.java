package unnamed;

/**
 * @class Registers components of this module.
 */
public class FeatureModuleRegistration extends BaseModule {
    /**
     * Always returns true; none of the registration calls here can change the result.
     */
    @Override
    public boolean registerComponents() {
        ModuleBuilder builder = getDefaultComponent();

        builder.createComponent(ActivationStateHandler.class, LicenseRefreshTrigger.class, ConfigStep.class, LostSeatIdHandler.class, LicenseActivationCommand.class, TrialStateHandler.class, LinkOpener.class);
        builder.setModuleDisabled(ProtectionModule2.class, FrontendActivationHandler.class);

        SettingsService settingsService = getSettingsService();
        settingsService.register(PartnerLicenseFragment.class);

        return true;
    }
}
