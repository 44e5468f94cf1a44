/*
 * A permission request starts watching the system-alert-window app op and schedules stopWatching
 * through the AlarmScheduler presenter 60000 ms later. When the listener sees a change for this
 * app's package, it stops watching and sets the active state from isGranted. Changes for other
 * packages are ignored.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Service which watches for overlay permission changes of this package. When one is detected, watching stops and the state is updated; watching also stops after a minute.
 */
@TargetApi(Build.VERSION_CODES.O)
public class OverlayPermissionService extends OverlayPermissionStep2 {

	/**
	 * Kept in one field so the same instance reaches both startWatchingMode and stopWatchingMode;
	 * a different instance would not unregister this one.
	 */
	public final AppOpsManager.OnOpChangedListener opChangedListener = new AppOpsManager.OnOpChangedListener() {
		@Override
		public void onOpChanged(String op, String packageName) {
			if (AppInfo.getContextPackageName().equals(packageName)) {
			    getAppOpsOf(OverlayPermissionService.this).stopWatchingMode(getOpChangedListenerOf(OverlayPermissionService.this));
				refreshState(OverlayPermissionService.this);
			}
		}
	};

	public static AppOpsManager getAppOpsOf(OverlayPermissionService service) {
		return service.getAppOpsManager();
	}

	public static void refreshState(OverlayPermissionService service) {
		service.setActive(service.isGranted());
	}

	private void stopWatching() {
		this.getAppOpsManager().stopWatchingMode(this.opChangedListener);
	}

	public static AppOpsManager.OnOpChangedListener getOpChangedListenerOf(OverlayPermissionService service) {
		return service.opChangedListener;
	}

	public final AppOpsManager getAppOpsManager() {
		return (AppOpsManager)this.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
	}

	@Override
	public void requestPermission(Intent intent) {
		super.requestPermission(intent);
		// A null package name watches the op for every package, so the listener has to compare
		// package names itself.
		getAppOpsManager().startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, opChangedListener);

		getPresenter(AlarmScheduler.class).scheduleAction(
				this::stopWatching,
				60_000L, 0, CacheKeys.keyFor(this.getClass(), "STOP")
		);
	}
}
