package unnamed;

/**
 * Registers the licensing and activation components of the Tele2 build and its licence page
 * (LicenseActivationPage, the tele2 licence layout).
 */
public class Tele2ModuleRegistration extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 registry = getDefaultComponent();
        registry.addListenerClasses(ActivationStateHandler.class,
                LicenseRefreshTrigger.class,
                LicenseActivationController2.class,
                ActivationCommandHandler.class, ActivationStatusRequester.class,
                ScanModule.class,
                LostSeatIdHandler.class, LicenseUpgradeCommand.class,
                LicenseActivationCommand.class,
                ActivateTrialHandler.class,
                SimLockFeature.class,
                LinkOpener.class);
        registry.addUnloadHandlers(ProtectionStatusUpdater.class,
                FrontendActivationHandler.class);

        createComponent(BooleanFlag.ENABLED).addListenerClasses(ClearCacheCommands.class);
        getSettingsService().setHomeFragmentClass(LicenseActivationPage.class);
        return true;
    }
}
