/*
 * ViewModel base that resolves its environment, features, components, modules and application
 * context by passing itself to ComponentAccessKt. Subclasses that implement EventSubscriber are
 * unregistered from TaskQueueAdapter when the ViewModel is cleared. This pairs with the register
 * call made in constructors such as LicensePremiumPresenter's.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import android.content.Context;

public class ComponentBase extends ViewModel implements ComponentProvider4 {
    @Override
    public void onCleared() {
        super.onCleared();

        // Without this, a cleared subscriber stays registered and keeps receiving events.
        if (this instanceof EventSubscriber) {
            getViewModel2(TaskQueueAdapter.class).unregister((EventSubscriber) this);
        }
    }

    public final TaskQueueAdapter getLicenseComponent() {
        return getViewModel2(TaskQueueAdapter.class);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        // The cast is unchecked, so a wrong type fails only where the caller uses the result as T.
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
