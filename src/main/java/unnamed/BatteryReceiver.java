package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

/**
 * Posts the battery low and battery okay broadcasts as the app's battery events (anti-theft
 * reports them to the portal), and the charger connected and disconnected broadcasts as the events
 * of the scan while charging (ScanScheduler's policy check and reset). The system sends these only
 * to receivers registered at run time, so the core receiver listens for them from the moment this
 * interceptor is created.
 */
public class BatteryReceiver implements ReceiverCallback, ReceiverLifecycle, ComponentProvider4 {

    public BatteryReceiver() {
        CoreReceiver receiver = ServiceLocator2.getFeature(CoreReceiver.class);
        if (receiver != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_LOW);
            filter.addAction(Intent.ACTION_BATTERY_OKAY);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            receiver.registerIntentFilter(filter);
        }
    }

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
        if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            getSettings().cancel(AppEvents.batteryLow);
        } else if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
            getSettings().cancel(AppEvents.batteryOk);
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            getSettings().cancel(PreferenceKeys2.KEY_SETTING_18);
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            getSettings().cancel(PreferenceKeys2.KEY_SETTING_19);
        }
    }

    public final TaskQueueAdapter getSettings() {
        return getViewModel2(TaskQueueAdapter.class);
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
