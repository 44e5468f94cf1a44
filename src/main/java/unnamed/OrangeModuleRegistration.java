package unnamed;

/**
 * Registers the licensing and activation components of the Orange build and its licence page.
 */
public class OrangeModuleRegistration extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 registry = getDefaultComponent();
        registry.addListenerClasses(ActivationStateHandler.class,
                LicenseRefreshTrigger.class,
                LicenseActivationController2.class,
                ScanModule.class,
                LostSeatIdHandler.class, LicenseUpgradeCommand.class,
                LicenseActivationCommand.class,
                LicenseStatusListener.class);
        registry.addUnloadHandlers(ProtectionStatusUpdater.class,
                FrontendActivationHandler.class);

        createComponent(BooleanFlag.ENABLED).addListenerClasses(ClearCacheCommands.class);
        getSettingsService().setHomeFragmentClass(OrangeLicenseFragment.class);
        return true;
    }
}
