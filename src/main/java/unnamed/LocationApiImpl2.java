/*
 * Implements ActivityRecognitionApi2 by wrapping each request in a call object built from this,
 * the client and the callback intent. The call is handed to the client's b method, and that
 * method's result is returned.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Implementation of {@link ActivityRecognitionApi2}.
 */
public final class LocationApiImpl2 implements ActivityRecognitionApi2 {
    @Override
    public final y85<Status> requestActivityUpdates(
            GoogleApiClient client, final PendingIntent callbackIntent) {
        return client.b(new RemoveLocationUpdatesCall(this, client, callbackIntent));
    }

    @Override
    public final y85<Status> requestActivityUpdatesAt(GoogleApiClient client,
                                                      long detectionIntervalMillis, final PendingIntent callbackIntent) {
        // The interval is passed through unchanged, in milliseconds.
        return client.b(new RequestActivityUpdatesCall(this, client, detectionIntervalMillis, callbackIntent));
    }

}
