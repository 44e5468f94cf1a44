/*
 * Component host whose five accessors each forward to ComponentAccessKt with this object as owner,
 * plus two shortcuts that fetch TaskQueueAdapter and PropertyStoreAdapter as features. Its handler
 * methods have empty bodies, and their @Handler annotations tie each one to a key declared in
 * ResourceKeys or PreferenceKeys2.
 */
package unnamed;

import android.content.Context;

import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.Handler;

public class MainEventHandler implements ComponentHost, ComponentProvider4 {
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    /**
     * Nothing is cached: each call repeats the feature lookup, and getPreferences does the same.
     */
    public TaskQueueAdapter getSettingsModule() {
        return getViewModel2(TaskQueueAdapter.class);
    }

    public PropertyStoreAdapter getPreferences() {
        return getViewModel2(PropertyStoreAdapter.class);
    }

    @AbstractHandler
    @Handler(declaredIn = ResourceKeys.class, key = "${137}")
    @Deprecated
    public void onLegacyStart() {
    }

    @AbstractHandler
    @Handler(declaredIn = ResourceKeys.class, key = "${138}")
    @Deprecated
    public void onLegacyStop() {
    }

    @AbstractHandler
    @Handler(declaredIn = ResourceKeys.class, key = "${139}")
    public void onRefresh() {
    }

    @AbstractHandler
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1501}")
    public void onShutdown() {
    }

    @AbstractHandler
    @Handler(declaredIn = ResourceKeys.class, key = "${136}")
    public void onStartup() {
    }
}
