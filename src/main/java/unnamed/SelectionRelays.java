/*
 * Connects a selection tracker and a RecyclerView adapter in both directions. Selection changes
 * become item-changed notifications on the adapter, and adapter data changes reach the tracker
 * through its data observer.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@VisibleForTesting(otherwise = 3)
public class SelectionRelays {

    public static <K> void bind(@NonNull RecyclerView.Adapter<?> adapter, @NonNull SelectionTracker<K> tracker, @NonNull ItemKeyProvider<K> provider) {
        // The observer is not stored here; tracker.addObserver in its constructor keeps it
        // attached.
        new SelectionObserver<>(tracker, provider, adapter);
        adapter.registerAdapterDataObserver(tracker.getAdapterDataObserver());
    }

    public static final class SelectionObserver<K> extends SelectionTracker.SelectionObserver<K> {
        public final RecyclerView.Adapter<?> adapter;
        public final ItemKeyProvider<K> keyProvider;

        public SelectionObserver(@NonNull SelectionTracker<K> tracker, @NonNull ItemKeyProvider<K> keyProvider, @NonNull RecyclerView.Adapter<?> adapter) {
            tracker.addObserver(this);
            Preconditions2.checkArgument(keyProvider != null);
            Preconditions2.checkArgument(adapter != null);

            this.keyProvider = keyProvider;
            this.adapter = adapter;
        }

        @Override
        public void onItemStateChanged(@NonNull K key, boolean selected) {
            // Positions come from the key provider; a negative value means the key has no current
            // row, so only a warning is logged.
            int position = this.keyProvider.getPosition(key);
            if (position < 0) {
                Log.w("EventsRelays", "Item change notification received for unknown item: " + key);
            } else {
                // The payload lets a bound view holder tell a selection-only change apart from a
                // full rebind.
                this.adapter.notifyItemChanged(position, "Selection-Changed");
            }
        }
    }
}
