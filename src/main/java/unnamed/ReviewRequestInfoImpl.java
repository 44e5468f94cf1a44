/*
 * Value holder for a non-null PendingIntent that starts the review flow; equality and hash come
 * only from that intent.
 */
package unnamed;

import android.app.PendingIntent;

/**
 * Holds the {@link PendingIntent} that starts the review flow.
 */
public final class ReviewRequestInfoImpl extends ReviewRequestInfo {
    public final PendingIntent pendingIntent;

    public ReviewRequestInfoImpl(PendingIntent intent) {
        if (intent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        pendingIntent = intent;
    }

    @Override
    public final PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReviewRequestInfo) {
            ReviewRequestInfo other = (ReviewRequestInfo) o;
            // Matches any ReviewRequestInfo, not only this class, by comparing the intents.
            return pendingIntent.equals(other.getPendingIntent());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal intents give equal hashes, which keeps hashCode consistent with equals.
        return pendingIntent.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        String intentText = String.valueOf(pendingIntent);
        int length = String.valueOf(intentText).length();
        // The extra capacity of 26 covers the fixed text: 25 characters of prefix plus the closing
        // brace.
        return new StringBuilder(length + 26).append("ReviewInfo{pendingIntent=").append(intentText).append("}").toString();
    }
}
