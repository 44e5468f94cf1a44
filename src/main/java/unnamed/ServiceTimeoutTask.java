/*
 * Runnable that, when run, logs a warning under the FirebaseInstanceId tag naming the intent's
 * action, then calls cancelTimeout on the given TimeoutGuard.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

public final class ServiceTimeoutTask implements Runnable {
	public final TimeoutGuard service;

	public final Intent intent;

	public ServiceTimeoutTask(TimeoutGuard timeoutGuardService, Intent intent) {
		this.service = timeoutGuardService;
		this.intent = intent;
	}

	@Override
	public final void run() {
		TimeoutGuard timeoutGuardService = this.service;
		String action = this.intent.getAction();
		// 61 is exactly the length of the fixed text (41 + 20), so the capacity fits the message;
		// a null action is counted as "null".
		StringBuilder sb = new StringBuilder(String.valueOf(action).length() + 61);
		sb.append("Service took too long to process intent: ");
		sb.append(action);
		sb.append(" App may get closed.");
		Log.w("FirebaseInstanceId", sb.toString());
		timeoutGuardService.cancelTimeout();
	}
}
