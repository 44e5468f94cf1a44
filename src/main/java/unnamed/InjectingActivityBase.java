package unnamed;

import android.content.Context;

/**
 * Every lookup is delegated to ComponentAccessKt with this instance as owner. Subclasses only
 * supply onCreateComponent().
 */
public abstract class InjectingActivityBase implements ComponentProvider4 {
    @Override
    public ComponentEventRouter getViewModel2(Class type) {
        return ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public DependencyProvider getDelegate() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public BaseCallback getRouter(Class clazz) {
        return ComponentAccessKt.getModule(this, clazz);
    }

    @Override
    public ServiceProvider getPresenter(Class clazz) {
        return ComponentAccessKt.getComponent(this, clazz);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    public abstract void onCreateComponent();
}
