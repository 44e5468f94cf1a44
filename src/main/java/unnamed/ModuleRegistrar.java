/*
 * Registers activation and licensing listener classes and two unload handlers on the default
 * module registry. It also registers cache-clearing commands on a component created for
 * BooleanFlag.ENABLED, and sets LicenseActivationFragment2 as the settings home screen.
 */
package unnamed;

public class ModuleRegistrar extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 registry = getDefaultComponent();
        registry.addListenerClasses(ActivationStateHandler.class, ActivationRequestTrigger.class, LicenseEventListener.class, ScanModule.class, LicenseActivationCommand.class, LostSeatIdHandler.class, LicenseUpgradeCommand.class, LinkOpener.class);
        registry.addUnloadHandlers(ProtectionStatusUpdater.class, FrontendActivationHandler.class);
        createComponent(BooleanFlag.ENABLED).addListenerClasses(ClearCacheCommands.class);
        getSettingsService().setHomeFragmentClass(LicenseActivationFragment2.class);
        // There is no failure path, so this always reports ready.
        return true;
    }
}
