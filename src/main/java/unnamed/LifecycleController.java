/*
 * Base for components that own a notification delegate. The model is built up front; create
 * obtains a delegate from ComponentHandles and listens to it, update pushes model changes to it,
 * and destroy detaches and releases it. isCreated, meaning a delegate is held, gates update and
 * destroy, so calling them before create does nothing. Each of these steps is logged as a tracked
 * event carrying the model's type.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.quanorix.notifications.library.enums.NotificationActionID;

public abstract class LifecycleController implements LifecycleComponent, ComponentProvider4 {
    public NotificationController delegate;
    public RequestData model;

    public LifecycleController(String name) {
        // The name's hashCode serves as the default id, so two controllers with the same name get
        // the same id.
        this(name, name.hashCode());
    }

    public LifecycleController(String name, int id) {
        this.model = new RequestData(name, id);
        // Every new model starts at SECURITY_RISK until setState changes it.
        this.model.setStatus(CardModel.Severity.SECURITY_RISK);
    }

    @Override
    public void onAction(NotificationActionID actionId) {
    }

    public Boolean isCreated() {
        return this.delegate != null;
    }

    public void create() {
        this.logLifecycleEvent("CREATE");
        this.delegate = ComponentHandles.create(this.model);
        // When ComponentHandles.create gives null, no listener is set and isCreated stays false.
        if (this.delegate != null) {
            this.delegate.setListener(this);
        }

    }

    public void update() {
        if (this.isCreated()) {
            this.logLifecycleEvent("UPDATE");
            this.delegate.updateConfig(this.model);
        }

    }

    public final void updateWithState(Bundle state) {
        if (this.isCreated()) {
            this.logLifecycleEvent("UPDATE");
            // The bundle is merged before the push so the delegate receives the merged config.
            this.model.mergeBundle(state);
            this.delegate.updateConfig(this.model);
        }

    }

    public void destroy() {
        if (this.isCreated()) {
            this.logLifecycleEvent("DESTROY");
            this.delegate.clearListener();
            ComponentHandles.release(this.delegate);
            // Clearing the reference lets a later create build a new delegate.
            this.delegate = null;
        }

    }

    public void restoreState(Bundle state) {
        // Only merges into the model; the delegate sees the change at the next update or create.
        this.model.mergeBundle(state);
    }

    public void setState(CardModel.Severity state) {
        this.model.setStatus(state);
    }

    public final void logLifecycleEvent(String event) {
        this.getViewModel2(EventDispatcher2.class).dispatchTracked(SystemNotificationCenter.class, event, this.model.getType());
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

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
