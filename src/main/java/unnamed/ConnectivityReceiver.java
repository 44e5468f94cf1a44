/*
 * Reacts to connectivity broadcasts by waking scheduled work, updating dependent components and
 * logging the connection state. On a connectivity change it checks for internet access and
 * notifies the alarm scheduler only when online. It then passes the online flag to the wake lock
 * guard, marks a queued setting done and schedules a status log. On a background-restriction
 * change it logs whether background usage is allowed, but only while the connection is mobile
 * data. The query helpers read NetworkUtils, and the component accessors delegate to
 * ComponentAccessKt.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

/**
 * Follows the connection: the system sends CONNECTIVITY_CHANGE and RESTRICT_BACKGROUND_CHANGED only
 * to receivers registered at run time, so the core receiver listens for them from the moment this
 * interceptor is created.
 */
public class ConnectivityReceiver implements ReceiverCallback, ReceiverLifecycle, ComponentProvider4 {
	/**
	 * Kept in one field, so every schedule call passes the same Task instance;
	 * updateConnectionStatus reports the state at the time it runs, not at broadcast time.
	 */
	public Task refreshRunnable = this::updateConnectionStatus;

	public ConnectivityReceiver() {
		CoreReceiver receiver = ServiceLocator2.getFeature(CoreReceiver.class);
		// Without a CoreReceiver feature, no filter is registered for either action.
		if (receiver != null) {
			IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
			filter.addAction("android.net.conn.RESTRICT_BACKGROUND_CHANGED");
			receiver.registerIntentFilter(filter);
		}
	}

	@Override
	public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
		if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			boolean hasInternetConnection = isNetworkAvailable();

			if (hasInternetConnection) {
				getPresenter(AlarmScheduler.class).onAlarmWakeup();
			}

			getPresenter(WakeLockGuard.class).onStateChanged(hasInternetConnection);
			getViewModel2(TaskQueueAdapter.class).isDone(PreferenceKeys2.KEY_SETTING_22);
			// The status log runs 10000 ms, ten seconds, after the broadcast.
			MainThreadExecutor.getInstance().scheduleTask(refreshRunnable, 10000L, true);
		} else if ("android.net.conn.RESTRICT_BACKGROUND_CHANGED".equals(action) && ConnectionType.MOBILE.equals(getNetworkType())) {
			boolean backgroundDataEnabled = isUsageAvailable();
			String status = backgroundDataEnabled ? "USAGE_AVAILABLE" : "USAGE_RESTRICTED";
			getViewModel2(EventDispatcher2.class).dispatchTracked(LogEvent2.class, "DATA", status);
		}
	}

	public final ConnectionType getNetworkType() {
		return getPresenter(NetworkUtils.class).getConnectionType();
	}

	/**
	 * @return {@code True} when background data usage is allowed
	 */
	public final boolean isUsageAvailable() {
		return getPresenter(NetworkUtils.class).isBackgroundDataAllowed();
	}

	/**
	 * @return {@code True} when there internet connection available
	 */
	public final boolean isNetworkAvailable() {
		return getPresenter(NetworkUtils.class).hasInternetConnection();
	}

	/**
	 * Logs device's connection state together with current radio and data usage settings.
	 */
	public final void updateConnectionStatus() {
		String message;
		if (isNetworkAvailable()) {
			switch (getNetworkType()) {
				case WIFI:
					message = "WIFI";
					break;
				case MOBILE:
					message = "DATA " + (isUsageAvailable() ? "USAGE_AVAILABLE" : "USAGE_RESTRICTED");
					break;
				case OTHER:
					message = "UNKNOWN";
					break;
				// Any connection type other than WIFI, MOBILE or OTHER logs an empty message.
				default:
					message = "";
					break;
			}
		} else {
			// Each disabled radio is appended: with Wi-Fi off and mobile data on, the message is
			// "OFFLINE WIFI_OFF"; with both off it is "OFFLINE WIFI_OFF DATA_OFF".
			message = "OFFLINE";
			if (!EventBus.isWifiEnabled()) {
				message += " WIFI_OFF";
			}
			if (!EventBus.isMobileDataEnabled()) {
				message += " DATA_OFF";
			}
		}
		getViewModel2(EventDispatcher2.class).dispatchTracked(LogEvent2.class, message);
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
