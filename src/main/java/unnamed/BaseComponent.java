package unnamed;

import android.content.Context;

/**
 * Each accessor forwards to ComponentAccessKt with this component as the receiver; subclasses
 * supply handle.
 */
public abstract class BaseComponent implements ComponentProvider4 {
    public abstract void handle(EventParamsBuilder aEvent);

    @Override
    public DependencyProvider getDelegate() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public ComponentEventRouter getViewModel2(Class aKey) {
        return ComponentAccessKt.getFeature(this, aKey);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public ServiceProvider getPresenter(Class aKey) {
        return ComponentAccessKt.getComponent(this, aKey);
    }

    @Override
    public BaseCallback getRouter(Class aKey) {
        return ComponentAccessKt.getModule(this, aKey);
    }
}
