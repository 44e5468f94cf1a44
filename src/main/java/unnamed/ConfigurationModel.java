/*
 * A view model whose settings methods go through one TaskQueueAdapter. Setters call enqueueWith
 * with a key and a value, and getters enqueue a key and read getResult(). getFeatureList builds
 * the visible feature list once, from module settings, the subscription state and the trial state,
 * and then caches it. The ComponentProvider4 overrides resolve the environment, context,
 * components, modules and features through ComponentAccessKt, and the preferences field is itself
 * filled through getViewModel2 when the object is built.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import android.content.Context;

import java.util.List;

public class ConfigurationModel extends ViewModel implements ComponentProvider4 {


    /**
     * saveLicense and saveToken both write ScannerSettings.stringSetting, so whichever runs last
     * decides the stored string.
     */
    public void saveLicense(RegistrySetting phoneNumber) {
        preferences.enqueueWith(ScannerSettings.stringSetting, phoneNumber.getValue());
    }

    public void saveToken(String token) {
        preferences.enqueueWith(ScannerSettings.stringSetting, token);
    }

    /**
     * This initializer runs during construction, so getViewModel2 and ComponentAccessKt must
     * already work on a newly built instance.
     */
    public TaskQueueAdapter preferences = getViewModel2(TaskQueueAdapter.class);

    public List<ItemGroup2> cachedItems;


    /**
     * The list is built only on the first call and is never rebuilt, so later changes to settings,
     * subscription or trial state do not show until a new model exists.
     */
    public List<ItemGroup2> getFeatureList() {
        if (cachedItems == null) {
            SettingsCache moduleContext = getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class);
            Subscription callUtils = getRouter(Subscription.class);
            IssueCategoryList.Builder builder = new IssueCategoryList.Builder();
            // A null settings module turns on every feature. Otherwise call filtering needs a
            // non-null, active Subscription; for example, callUtils null with the module present
            // gives false.
            builder.withCallFilter(moduleContext == null || (callUtils != null && callUtils.isActive()));
            // Antitheft needs both the ANTITHEFT setting and an available trial. A null Boolean
            // from getValue, or a null TrialState router, throws here.
            builder.withAntiTheft(moduleContext == null || (moduleContext.getValue(BaseSettings.ANTITHEFT).booleanValue() && getRouter(TrialState.class).isTrialAvailable()));
            builder.withPaymentProtection(moduleContext == null || moduleContext.getValue(BaseSettings.BANKING_PROTECTION).booleanValue());
            cachedItems = builder.build().getFilteredItems();
        }
        return cachedItems;
    }

    public ContactInfo getLicenseState() {
        return preferences.enqueue(SettingKeys3.contactInfoKey).getResult();
    }

    public String getInstallationId() {
        return preferences.enqueue(SettingKeys3.stringTwoKey).getResult();
    }

    public void resetSettings() {
        preferences.enqueue(SettingKeys3.configForwardLink);
    }

    public void setLocalCode(String localCode) {
        preferences.enqueueWith(SettingKeys3.stringAltTwoKey, localCode);
    }

    /**
     * Returns true when the support request was sent now. Otherwise it is scheduled (sent later) and
     * returns false. A null result throws on unboxing.
     */
    public boolean toggleOption(ConnectionAccount account) {
        boolean sentNow;
        if (preferences.enqueueWith(SettingKeys3.connectionAccountBoolKey, account).getResult()) {
            sentNow = true;
        } else {
            preferences.enqueueWith(SettingKeys3.connectionAccountKey, account);
            sentNow = false;
        }
        return sentNow;
    }

    public void reloadConfiguration() {
        // The debug configuration is applied before the reload key is enqueued.
        DebugSettings2.applyDebugConfig();
        preferences.enqueue(LockEvents.reloadKey);
    }

    public void flushLogs() {
        DebugSettings2.toggleDebugMode();
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> service) {
        // The casts are unchecked, so a component of the wrong type fails only where the caller
        // uses the result.
        return (T) ComponentAccessKt.getComponent(this, service);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> module) {
        return (T) ComponentAccessKt.getModule(this, module);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> feature) {
        return (T) ComponentAccessKt.getFeature(this, feature);
    }

}
