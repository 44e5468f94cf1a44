/*
 * Answers whether two boolean preferences are on, antivirusDetectUnsafeApplications and the one
 * returned by getDefaultSetting. Both are read through the PropertyStoreAdapter obtained from
 * getViewModel2. The accessors at the end pass each lookup to ComponentAccessKt with this object.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class FeatureSettingsBridge implements ComponentProvider4, ApplicationReloadListener {

    public Preference<Boolean> getDefaultSetting() {
        return AppSettings2.detectUnwantedContent;
    }

    public boolean isFeatureEnabled() {
        return getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.antivirusDetectUnsafeApplications);
    }

    public boolean isFeatureSet() {
        return getViewModel2(PropertyStoreAdapter.class).contains(AppSettings2.antivirusDetectUnsafeApplications);
    }

    public boolean isDefaultEnabled() {
        return getViewModel2(PropertyStoreAdapter.class).get(getDefaultSetting());
    }

    public boolean isDefaultSet() {
        return getViewModel2(PropertyStoreAdapter.class).contains(getDefaultSetting());
    }

    /**
     * A setting never stored counts as available. Example: an absent key gives true without
     * reading it, stored true gives true, and stored false gives false.
     */
    public boolean isFeatureAvailable() {
        return !isFeatureSet() || isFeatureEnabled();
    }

    public boolean isDefaultAvailable() {
        return !isDefaultSet() || isDefaultEnabled();
    }

    @Override
    public void onApplicationReload() {
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    /**
     * The cast to T is unchecked, so a wrong class fails only where the result is used.
     */
    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }
}
