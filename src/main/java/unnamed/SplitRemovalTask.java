/*
 * Removes each named split from the owner's split storage. Any exception ends the loop and is
 * logged, so names later in the set are not removed.
 */
package unnamed;

import android.util.Log;

import java.util.Set;

public final class SplitRemovalTask implements Runnable {
    public final SplitCompatSession owner;
    public final Set splitNames;

    public SplitRemovalTask(SplitCompatSession session, Set set) {
        this.owner = session;
        this.splitNames = set;
    }

    @Override
    public final void run() {
        try {
            // The raw set is cast to Set<String>; a non-String element throws ClassCastException,
            // which the catch below logs.
            for (String r : (Set<String>) this.splitNames) {
                SplitCompatSession.getStorage(this.owner).removeSplit(r);
            }
        } catch (Exception e) {
            Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e);
        }
    }
}
