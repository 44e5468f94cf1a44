/*
 * Single-result request that subscribes to SettingsStorage and queues backup commands when its
 * result is created. It completes with the boolean delivered to its event handler. onReset
 * unsubscribes. The remaining methods delegate component lookups to ComponentAccessKt.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.quanorix.framework.commands.Handler;

public class UrlSettingsPage extends SingleResultRequest<Boolean> implements EventSubscriber, ComponentProvider4 {

    @Override
    public SettingsValue<Boolean> createResult() {
        final SettingsValue<Boolean> result = super.createResult();
        // Registration comes before the commands are queued so the handler is subscribed before
        // any event they produce.
        getViewModel2(SettingsStorage.class).register(this);
        // Starts the restore of the chosen backup file; its result arrives as RESTORE_RESULT.
        getViewModel2(SettingsStorage.class).enqueueWith(
            BackupCommands.CHOOSE_URI,
            getViewModel2(SettingsStorage.class).enqueue(BackupCommands.GET_SELECTED_URI).getResult());
        return result;
    }

    @Override
    public void onReset() {
        getViewModel2(SettingsStorage.class).unregister(this);
    }

    @Handler(declaredIn = BackupEvents.class, key = "${479}")
    public void onSettingChanged(final boolean value) {
        // The event's boolean becomes this request's single result.
        complete(value);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> c) {
        // Unchecked cast: the returned object is trusted to be of the requested class; a mismatch
        // shows up as ClassCastException at the caller.
        return (T) ComponentAccessKt.getFeature(this, c);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> c) {
        return (T) ComponentAccessKt.getComponent(this, c);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> c) {
        return (T) ComponentAccessKt.getModule(this, c);
    }
}
