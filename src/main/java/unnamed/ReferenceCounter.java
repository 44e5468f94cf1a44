/*
 * Counts active holders and notifies listeners only when the count moves from 0 to 1 or from 1
 * back to 0, not on every change.
 */
package unnamed;

import androidx.annotation.MainThread;

import java.util.ArrayList;
import java.util.List;

public final class ReferenceCounter {

    public int refCount = 0;

    public List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onChanged();
    }

    public void assertIdle() {
        // Fails the state check while any acquire is not yet matched by a release.
        Preconditions2.checkState(refCount == 0);
    }

    @MainThread
    public synchronized void acquire() {
        refCount++;
        if (refCount == 1) {
            // Listeners run while this object's lock is held.
            for (Listener listener : listeners) {
                listener.onChanged();
            }
        }
    }

    @MainThread
    public synchronized void release() {
        // A release without a matching acquire fails here before the count changes, so the count
        // never goes negative.
        Preconditions2.checkState(refCount > 0);
        refCount--;
        if (refCount == 0) {
            for (Listener listener : listeners) {
                listener.onChanged();
            }
        }
    }
}
