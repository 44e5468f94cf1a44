/*
 * Maps screen-off, screen-on and user-present broadcasts to cancel calls on the TaskQueueAdapter,
 * each with its own preference key; other actions are ignored. The component accessors delegate to
 * ComponentAccessKt with this receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

public class ScreenStateReceiver implements ReceiverCallback, ReceiverLifecycle, ComponentProvider4 {

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            getSettings().cancel(PreferenceKeys2.KEY_SETTING_11);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            getSettings().cancel(PreferenceKeys2.KEY_SETTING_12);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            getSettings().cancel(PreferenceKeys2.KEY_SETTING_13);
        }
    }

    public final TaskQueueAdapter getSettings() {
        return getViewModel2(TaskQueueAdapter.class);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    /**
     * The cast is unchecked, so a wrong type fails only where the result is used.
     */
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
