/*
 * Holds one AppHealthStorageApi in a static field and answers the CompositeBridge lookups by
 * handing itself to ComponentAccessKt, casting each result to the requested type.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppComponentHolder implements CompositeBridge {

    /**
     * Static, so each new AppComponentHolder replaces the component seen by every other instance;
     * the last one constructed wins.
     */
    public static AppHealthStorageApi component;

    public AppComponentHolder(@NonNull AppHealthStorageApi component) {
        AppComponentHolder.component = component;
    }

    @NonNull
    public AppHealthStorageApi getComponent() {
        return component;
    }

    public void releaseResources() {
        component.release();
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    /**
     * The cast to T is unchecked, so it adds no runtime type test of its own.
     */
    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> viewModelClass) {
        return (T) ComponentAccessKt.getFeature(this, viewModelClass);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> presenterClass) {
        return (T) ComponentAccessKt.getComponent(this, presenterClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> routerClass) {
        return (T) ComponentAccessKt.getModule(this, routerClass);
    }

    public void onAttached() {

    }
}
