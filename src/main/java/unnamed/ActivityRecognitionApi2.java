/*
 * Declares a deprecated contract for requesting activity-recognition updates through a
 * GoogleApiClient, delivered to a PendingIntent; both overloads require the activity recognition
 * permission and return a pending Status.
 */
package unnamed;

import android.app.PendingIntent;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

@Deprecated
public interface ActivityRecognitionApi2 {
	@RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
	PendingResult<Status> requestActivityUpdates(GoogleApiClient googleApiClient, long interval, PendingIntent pendingIntent);

	/**
	 * Same request as above, but without an interval argument.
	 */
	@RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
	PendingResult<Status> requestActivityUpdates(GoogleApiClient googleApiClient, PendingIntent pendingIntent);
}
