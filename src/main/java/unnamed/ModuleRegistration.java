/*
 * In isReady, registers a module's listener classes, unload handlers, one flag-gated component and
 * two pages, then always reports ready by returning true.
 */
package unnamed;

public class ModuleRegistration extends BaseActivityModule {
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
                LicenseEventListener.class,
                LinkOpener.class);
        registry.addUnloadHandlers(ProtectionStatusUpdater.class,
                FrontendActivationHandler.class);

        // ClearCacheCommands goes into a separate component created with BooleanFlag.ENABLED, not
        // into the default registry used above.
        createComponent(BooleanFlag.ENABLED).addListenerClasses(ClearCacheCommands.class);
        getPageRegistry().registerPage(LicenseActivationPage.class);
        // Unlike the page above, the registration attributes page is added through
        // registerInitialPage.
        getPageRegistry().registerInitialPage(RegistrationAttributesPage.class);
        return true;
    }
}
