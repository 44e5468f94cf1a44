/*
 * Abstract module base that resolves its SettingsRepository2 during construction and answers each
 * environment, feature, component, module and context lookup by passing itself to the matching
 * helper function.
 */
package unnamed;

import android.content.Context;

/**
 * All ComponentProvider4 lookups delegate to ComponentAccessKt.
 */
public abstract class BaseComponent2 implements ModuleEntry, ComponentProvider4{

    public SettingsRepository2 component;

    public BaseComponent2() {
        // Runs inside the base constructor, before any subclass constructor body, so this lookup
        // must not depend on subclass state.
        this.component = this.getPresenter(SettingsRepository2.class);
    }

    public SettingsRepository2 getComponent() {
        return this.component;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        // Unchecked cast: the caller's type argument is trusted, and a mismatch surfaces as a
        // ClassCastException where the result is used.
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
