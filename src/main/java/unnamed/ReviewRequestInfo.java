package unnamed;

import android.app.PendingIntent;

/**
 * What a review flow request returns: the {@link PendingIntent} that starts the review flow.
 */
public abstract class ReviewRequestInfo {

    public abstract PendingIntent getPendingIntent();
}
