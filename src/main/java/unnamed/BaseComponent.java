/*
 * Gives component subclasses their environment, application context and keyed lookups by passing
 * this object to ComponentAccessKt; subclasses only supply handle.
 */
package unnamed;

import android.content.Context;

public abstract class BaseComponent implements ComponentProvider4 {
    public abstract void handle(EventParamsBuilder aEvent);

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> aKey) {
        // Unchecked cast: the caller's aKey decides T, so a mismatch shows up as a
        // ClassCastException where the result is used.
        return (T) ComponentAccessKt.getFeature(this, aKey);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> aKey) {
        return (T) ComponentAccessKt.getComponent(this, aKey);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> aKey) {
        return (T) ComponentAccessKt.getModule(this, aKey);
    }
}
