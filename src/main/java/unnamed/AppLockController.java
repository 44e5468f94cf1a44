/*
 * Serves the app-lock screen as a facade: each public method looks up a module through the
 * ComponentAccessKt lookups (getRouter, getViewModel2) and forwards the call. The modules cover
 * the intruder alert photo, fingerprint monitoring, an elapsed-time source, a value store and
 * package exclusions. Icon loading runs as a task scheduled on a lazily created queue, and its
 * result arrives later through a MainThreadMutableData that the caller observes. The fingerprint
 * methods need API 23.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;

import com.quanorix.ems.applock.gui.activities.AppLockSupportActivity;

public class AppLockController
		implements ResourceProvider, ComponentProvider4 {
	@Override
	@Nullable
	public Drawable getIntruderAlert() {
		return getPinLock().getPhoto();
	}

	@RequiresApi(23)
	public boolean isFingerprintEnabled() {
		return getFingerprint().isAuthorizationEnabled();
	}

	public void openSupportScreen() {
		final Intent intent = AppLockSupportActivity.createIntent(getApplicationContext());
		// The support activity is started by sending a one-shot PendingIntent built with request
		// code 0.
		final PendingIntent pedingIntent =
				PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

		try {
			pedingIntent.send();
		} catch (PendingIntent.CanceledException e) {
			final MessageBuilder messageBuilder = MessageBuilder.create();
			messageBuilder.setTag(AppLockController.class);
			messageBuilder.setThrowable(e);

			messageBuilder.flush("${499}");
		}
	}

	@Override
	public void clearIntruderAlert() {
		getPinLock().onAlertResolved();
	}

	@Override
	public boolean isIntruderAlertPending() {
		return getPinLock().hasPhoto();
	}

	@RequiresApi(23)
	@Override
	public void startFingerprintAuth() {
		getFingerprint().startMonitoring();
	}

	@RequiresApi(23)
	@Override
	public void resetFingerprintState() {
		// Monitoring is restarted: the stop call ends any running session before a new one begins.
		getFingerprint().stopMonitoring();
		getFingerprint().startMonitoring();
	}

	@RequiresApi(23)
	@Override
	public boolean hasEnrolledFingerprints() {
		return getFingerprint().hasEnrolledFingerprints();
	}

	@RequiresApi(23)
	@Override
	public boolean isFingerprintAvailable() {
		return getFingerprint().isAvailable();
	}

	@RequiresApi(23)
	@Override
	public LiveValue<OperationResult2> observeFingerprint() {
		return getFingerprint().getAuthorizationResults();
	}

	@RequiresApi(23)
	@Override
	public void release() {
		getFingerprint().stopMonitoring();
	}


	@Override
	public LiveData<Long> getElapsedTime() {
		return getTimeoutTracker().getElapsedTime();
	}

	@Override
	public int getValueId() {
		return getStateStore().getValueId();
	}

	@Override
	public void authorize(int i, String s) {
		getStateStore().setValue(i, s);
	}

	@Override
	public LiveValue<Boolean> getVerificationResult() {
		return getStateStore().getPremiumEnabled();
	}

	@Override
	public AsyncResult<Drawable> loadDrawableAsync(String packageName) {
		// Returns at once. The drawable arrives only when the scheduled task's callback calls
		// setValue, so callers must observe the result rather than read it right away.
		final MainThreadMutableData<Drawable> result = new MainThreadMutableData<>();
		final OperationTask.Builder<Drawable> task = new OperationTask.Builder<>();

		task.setAction(() -> loadDrawable(packageName));
		task.setResultCallback(result::setValue);

		getViewModel2(TaskScheduler2.class)
				.schedule(getTaskQueue(), task);

		return result;
	}

	@Override
	public void unlockApplication(String packageName) {
		getLockSettings().addExclusion(packageName);
	}

	@Override
	public Context getApplicationContext() {
		return ComponentAccessKt.getAppContext(this);
	}

	@Override
	public <T extends ServiceProvider> T getPresenter(Class<T> aClass) {
		// This is an unchecked cast, so a lookup result of another type surfaces as a
		// ClassCastException where the caller assigns it.
		return (T) ComponentAccessKt.getComponent(this, aClass);
	}

	@Override
	public <T extends BaseCallback> T getRouter(Class<T> aClass) {
		return (T) ComponentAccessKt.getModule(this, aClass);
	}

	@Override
	public DependencyProvider getEnvironment() {
		return ComponentAccessKt.getEnvironment(this);
	}

	@Override
	public <T extends ComponentEventRouter> T getViewModel2(Class<T> aClass) {
		return (T) ComponentAccessKt.getFeature(this, aClass);
	}

	/**
	 * Each accessor resolves its module on every call through getRouter; nothing is cached in
	 * these methods.
	 */
	public final ScanRepository getLockSettings() {
		return getRouter(ScanRepository.class);
	}

	public final IntruderAlert getPinLock() {
		return getRouter(IntruderAlert.class);
	}

	@RequiresApi(23)
	public final FingerprintStatus getFingerprint() {
		return getRouter(FingerprintStatus.class);
	}

	public final ElapsedTimeSource getTimeoutTracker() {
		return getRouter(ElapsedTimeSource.class);
	}

	public final CustomerCareApi getStateStore() {
		return getRouter(CustomerCareApi.class);
	}

	public final AppIconLoader drawableLoader = new AppIconLoader();

	private Drawable loadDrawable(final String packageName) throws Exception {
		return this.drawableLoader.getAppIcon(packageName, true);
	}

	public OperationTask requestQueue;

	/**
	 * The queue is created on the first call and then reused, so every loadDrawableAsync call
	 * schedules onto the same OperationTask keyed by this class.
	 */
	public final OperationTask getTaskQueue() {
		if (requestQueue == null) {
			requestQueue = new OperationTask(AppLockController.class);
		}

		return requestQueue;
	}
}
