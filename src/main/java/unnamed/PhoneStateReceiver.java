/*
 * Handles phone state broadcasts by sending one of two settings keys through the event bus: one
 * when the extras show ringing and another when they show off hook. The component accessors are
 * overridden to go through ComponentAccessKt instead of the interface defaults.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

/**
 * Sends an event when the phone starts ringing or goes off hook.
 */

public class PhoneStateReceiver implements ReceiverCallback, ComponentProvider4 {

	@Override
	public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
		if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
			// Ringing is checked first, so off hook is tested only when the phone is not ringing;
			// other actions and states send nothing.
			if (CacheFlushTask.isRinging(intent.getExtras())) {
				EventBus3.execute(PreferenceKeys2.KEY_SETTING_14);
			} else if (CacheFlushTask.isOffHook(intent.getExtras())) {
				EventBus3.execute(PreferenceKeys2.KEY_SETTING_15);
			}
		}

	}

	@Override
	public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
	}

	@Override
	public <T extends ComponentEventRouter> T getViewModel2(Class<T> featureClass) {
        return (T) ComponentAccessKt.getFeature(this, featureClass);
	}

	@Override
	public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
	}

	@Override
	public <T extends ServiceProvider> T getPresenter(Class<T> componentClass) {
        return (T) ComponentAccessKt.getComponent(this, componentClass);
	}

	@Override
	public <T extends BaseCallback> T getRouter(Class<T> moduleClass) {
        return (T) ComponentAccessKt.getModule(this, moduleClass);
	}
}
