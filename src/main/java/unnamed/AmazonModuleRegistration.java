package unnamed;

import amazonstore.AmazonStore;

/**
 * Registers the licensing and activation components of the Amazon store build and its licence page.
 */
public class AmazonModuleRegistration extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 registry = getDefaultComponent();
        registry.addListenerClasses(ActivationStateHandler.class,
                LicenseRefreshTrigger.class,
                SettingsFragment.class,
                ScanModule.class,
                LostSeatIdHandler.class, LicenseUpgradeCommand.class,
                LicenseActivationCommand.class);
        // The purchase state (upgrade button, cross-selling) that the store billing pages ask for.
        registry.addListenerClassesIf(RemoteConfig.getInstance().billingEnabled, PurchaseStateViewModel.class);
        // The buy buttons' premium and renewal purchases (${711}, ${713}) go to the Amazon store.
        registry.addUnloadHandlersIf(RemoteConfig.getInstance().billingEnabled, AmazonStore.class);
        registry.addUnloadHandlers(ProtectionStatusUpdater.class,
                FrontendActivationHandler.class);

        createComponent(BooleanFlag.ENABLED).addListenerClasses(ClearCacheCommands.class);
        getSettingsService().setHomeFragmentClass(LicenseInfoPage.class);
        // The store billing that the upgrade page and the purchase state look up, as the Google Play build registers it.
        if (RemoteConfig.getInstance().billingEnabled && AppComponentRegistry.getInstance().get(BillingViewModel.class) == null) {
            AppComponentRegistry.getInstance().register(BillingViewModel.class,
                    new PlaySubscriptionState(getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.SUBSCRIPTION)));
        }
        return true;
    }
}
