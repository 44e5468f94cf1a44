/*
 * Activity module that registers its handlers, listener classes and plugins in isReady and reports
 * a single DefaultPlugin as its feature list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ModuleConfigurator2 extends BaseActivityModule {

    public UpdateChecker3 config;

    public ModuleConfigurator2(UpdateChecker3 settings) {
        this.config = settings;
    }

    @Override
    public boolean isReady() {
        // The handler registrations below all go to the same default component. The promo entries
        // depend on the PROMO_HANDLERS_ENABLED setting, which is read separately for each of the
        // two conditional calls.
        ModuleRegistry2 components = this.getDefaultComponent();
        components.addHandlers(
                RetryableRequestHandler.class,
                AccountTypeProvider.class
        );
        ModuleProvider2 service = this.getViewModel2(ModuleProvider2.class);
        // The settings module comes from the ModuleProvider2 view model, so that view model must
        // be available before isReady runs.
        SettingsRegistry2 component = service.getModule(SettingsRegistry2.class);
        components.addHandlersIf(
                component.getValue(SettingsRegistry2.PROMO_HANDLERS_ENABLED).booleanValue(),
                ItemsPresenter.class,
                MyEsetPromoHandler.class
        );
        // The promo and referral codes (PromoCodeManager, with the trial subscription test's guard).
        components.addListenerClassesIf(
                component.getValue(SettingsRegistry2.PROMO_HANDLERS_ENABLED).booleanValue(),
                GuardedFragment.class
        );
        components.addPlugins(
                EcpRequestLogger.class,
                HistoryRequestsConfig.class
        );
        // A separate component created with BooleanFlag.ENABLED receives the UpdateChecker3
        // instance passed to the constructor as a listener.
        this.createComponent(BooleanFlag.ENABLED)
                .addListenerInstance(config);
        // This always returns true after registering.
        return true;
    }

    @Override
    public List<ModuleFeature> getItemsList() {
        return Collections.singletonList(new DefaultPlugin());
    }
}
