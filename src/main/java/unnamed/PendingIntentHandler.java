/*
 * Declares handlePendingIntent, which takes a nullable PendingIntent; its body performs no action.
 */
package unnamed;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

public final class PendingIntentHandler {
    public final void handlePendingIntent(@Nullable PendingIntent intent) {
    }
}
