/*
 * Registers listener classes and unload handlers on the default component, and one more listener
 * on a component created with BooleanFlag.ENABLED. It also sets the home fragment class in the
 * settings service.
 */
package unnamed;

public class FeatureRegistrationModule extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 component = getDefaultComponent();
        component.addListenerClasses(ActivationStateHandler.class, ActivationListener.class, LicenseActivationController2.class, ScanModule.class, LostSeatIdHandler.class, LicenseUpgradeCommand.class, ContentFragment.class, ActivationObserver.class, SimLockFeature.class, LicenseEventListener.class);
        component.addUnloadHandlers(ProtectionStatusUpdater.class, FrontendActivationHandler.class);
        ModuleRegistry2 createComponent = createComponent(BooleanFlag.ENABLED);
        createComponent.addListenerClasses(ClearCacheCommands.class);
        getSettingsService().setHomeFragmentClass(MegafonLicensePage.class);
        // Always reports ready once the registration calls have returned.
        return true;
    }
}
