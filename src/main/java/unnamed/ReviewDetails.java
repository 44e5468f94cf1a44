package unnamed;

import android.app.PendingIntent;

/**
 * Handed from a review flow query to its launch: the {@link PendingIntent} the dialog wrapper
 * activity starts as its confirmation intent.
 */
public abstract class ReviewDetails {

    public abstract PendingIntent getConfirmationIntent();
}
