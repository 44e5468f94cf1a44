/*
 * Sets up the activation and licensing module. isReady registers listener, unload-handler and
 * plugin classes on the default component, picks the home and settings page classes, and registers
 * a billing view model. It returns true whatever the superclass call reports.
 */
package unnamed;

public class AppModuleInitializer extends BaseActivityModule implements ComponentProvider4 {
    @Override
    public boolean isReady() {
        super.isReady();
        ModuleRegistry2 registry = getDefaultComponent();
        registry.addListenerClasses(ActivationStateHandler.class, LicenseRefreshTrigger.class, LicenseActivationController2.class, ActivationCommandHandler.class,
                ActivationStatusRequester.class, ScanModule.class, LicenseActivationCommand.class, ActivateTrialHandler.class, LostSeatIdHandler.class, LicenseUpgradeCommand.class,
                PremiumActivationHandler.class, ActivationListener.class, OffersViewModel.class);
        // The billing controller, purchase handler and purchase view model are registered only
        // when remote config has billing enabled.
        registry.addListenerClassesIf(RemoteConfig.getInstance().billingEnabled, BillingStateController.class, PurchaseActivationHandler.class,
                PurchaseStateViewModel.class);
        registry.addUnloadHandlers(ProtectionStatusUpdater.class, FrontendActivationHandler.class);
        registry.addPlugins(ActivationPlugin.class, OffersModel.class);

        createComponent(BooleanFlag.ENABLED).addUnloadHandlers(SpecialOfferNotifier2.class, SpecialOfferNotifier.class);

        getSettingsService().setHomeFragmentClass(LicenseInfoFragment.class);
        getSettingsService().setSettingsFragmentClass(RegistrationAttributesPage.class);

        AppComponentRegistry appComponentRegistry = AppComponentRegistry.getInstance();
        // Registers only when no BillingViewModel exists yet, so a repeated isReady keeps the
        // first instance; its subscription state comes from the SUBSCRIPTION setting.
        if (appComponentRegistry.get(BillingViewModel.class) == null) {
            appComponentRegistry.register(BillingViewModel.class,
                    new PlaySubscriptionState(getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.SUBSCRIPTION)));
        }

        return true;
    }
}
