package unnamed;

import android.content.Context;

/**
 * Every lookup is delegated to ComponentAccessKt with this instance as owner. Subclasses only
 * supply onCreateComponent().
 */
public abstract class InjectingActivityBase implements ComponentProvider4 {
    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public DependencyProvider getDelegate() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> clazz) {
        return (T) ComponentAccessKt.getModule(this, clazz);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> clazz) {
        return (T) ComponentAccessKt.getComponent(this, clazz);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    public abstract void onCreateComponent();
}
