/*
 * When asked isReady(), sets up the default module registry. It adds the license and scan listener
 * classes and two unload handlers, puts ClearCacheCommands on a separately created component, sets
 * the home and settings page classes, and returns true.
 */
package unnamed;

public class ComponentRegistrar extends BaseActivityModule {
  @Override
  public boolean isReady() {
    ModuleRegistry2 moduleRegistry = getDefaultComponent();
    moduleRegistry.addListenerClasses(
        ActivationStateHandler.class,
        LicenseRefreshTrigger.class,
        LicenseActivationController2.class,
        ScanModule.class,
        LostSeatIdHandler.class, LicenseUpgradeCommand.class,
        LicenseActivationCommand.class,
        LicenseEventListener.class,
        LicenseStatusListener.class
    );
    moduleRegistry.addUnloadHandlers(ProtectionStatusUpdater.class,
        FrontendActivationHandler.class);
    // ClearCacheCommands goes on a component created with BooleanFlag.ENABLED, not on the default
    // registry filled above.
    createComponent(BooleanFlag.ENABLED).addListenerClasses(ClearCacheCommands.class);

    getSettingsService().setHomeActivityClass(null);
    getSettingsService().setHomeFragmentClass(BuyLicenseFragment.class);
    getSettingsService().setSettingsFragmentClass(RegistrationAttributesPage.class);
    return true;
  }
}
