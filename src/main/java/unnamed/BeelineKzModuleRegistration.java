package unnamed;

/**
 * Registers the licensing and activation components of the Beeline Kazakhstan build and its licence page.
 */
public class BeelineKzModuleRegistration extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 registry = getDefaultComponent();
        registry.addListenerClasses(ActivationStateHandler.class,
                LicenseRefreshTrigger.class,
                LicenseActivationController2.class,
                ScanModule.class,
                LostSeatIdHandler.class, LicenseUpgradeCommand.class,
                LicenseActivationCommand.class,
                SimLockFeature.class,
                LinkOpener.class);
        registry.addUnloadHandlers(ProtectionStatusUpdater.class,
                FrontendActivationHandler.class);

        createComponent(BooleanFlag.ENABLED).addListenerClasses(ClearCacheCommands.class);
        getSettingsService().setHomeFragmentClass(BeelineKzLicensePage.class);
        return true;
    }
}
