/*
 * Keeps the ids of items that match a constraint together with the latest value reported by a
 * tracker. updateMatches rebuilds the ids and subscribes to the tracker only while there are
 * matches. Each tracker change, match update or new callback pushes the current state to the
 * callback. The callback hears about the ids only when there are some and a callback is set.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class ConstraintController<T> implements ConstraintListener<T> {

    /**
     * Ids from the last updateMatches call; the tracker listener is registered only while this
     * list is non-empty.
     */
    public final List<String> matchedIds = new ArrayList<>();
    public ConstraintTracker<T> tracker;
    /**
     * Latest tracker value; null until the first onConstraintChanged.
     */
    public T value;
    public Callback callback;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    @Override // ConstraintListener
    public void onConstraintChanged(@Nullable T newResult) {
        value = newResult;
        notifyCallback(callback, value);
    }

    public abstract boolean isMatchingItem(@NonNull ProtectionItem item);

    public abstract boolean isValid(@NonNull T value);

    /**
     * True only when a value has arrived, isValid accepts it, and the id is among the current
     * matches.
     */
    public boolean matches(@NonNull String configId) {
        T value = this.value;
        return value != null && isValid(value) && matchedIds.contains(configId);
    }

    /**
     * Updates the constraint controller with new matching constraints.
     */
    public void updateMatches(@NonNull Iterable<ProtectionItem> items) {
        // Clearing first drops ids from earlier calls; an id shared by several matching items is
        // added once per item.
        matchedIds.clear();
        for (ProtectionItem item : items) {
            if (isMatchingItem(item)) {
                matchedIds.add(item.id);
            }
        }
        // With no matches the controller stops listening; otherwise it subscribes, and the
        // notification below reports the current value right away.
        if (matchedIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
        notifyCallback(callback, value);
    }

    /**
     * Unlike updateMatches, this does not notify the callback; the listener is removed only if
     * there were matches to clear.
     */
    public void clearMatches() {
        if (!matchedIds.isEmpty()) {
            matchedIds.clear();
            tracker.removeListener(this);
        }
    }

    public void setCallback(@Nullable Callback callback) {
        // Setting the same callback again sends nothing; a different callback receives the current
        // state at once.
        if (this.callback != callback) {
            this.callback = callback;
            notifyCallback(callback, value);
        }
    }

    public final void notifyCallback(@Nullable Callback callback, @Nullable T value) {
        if (matchedIds.isEmpty() || callback == null) {
            return;
        }

        // A null or valid value reports the ids through onMatchesRemoved, an invalid value through
        // onMatchesAdded. The list passed is matchedIds itself, so a later updateMatches changes
        // what the callback holds.
        if (value == null || isValid(value)) {
            callback.onMatchesRemoved(matchedIds);
        } else {
            callback.onMatchesAdded(matchedIds);
        }
    }

    public interface Callback {
        void onMatchesAdded(@NonNull List<String> id);

        void onMatchesRemoved(@NonNull List<String> id);
    }
}
