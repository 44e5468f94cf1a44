package unnamed;

import android.content.Context;

/**
 * Base component that resolves environment, features, components and modules through
 * ComponentAccessKt.
 */
public class ComponentBase extends KeyedResourceHolder implements ComponentProvider4 {
    @Override
    public void onCleared() {
        super.onCleared();

        // Subscribers that register themselves, as in their constructors, are unregistered here,
        // so a cleared component stops receiving events.
        if (this instanceof EventSubscriber) {
            getViewModel(TaskQueueAdapter.class).unregister((EventSubscriber) this);
        }
    }

    public final TaskQueueAdapter getLicenseComponent() {
        return getViewModel(TaskQueueAdapter.class);
    }

    @Override
    public DependencyProvider getDelegate() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public ComponentEventRouter getViewModel(Class type) {
        return ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public ServiceProvider getPresenter(Class type) {
        return ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public BaseCallback getRouter(Class type) {
        return ComponentAccessKt.getModule(this, type);
    }
}
