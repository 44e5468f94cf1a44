package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The SelectionTracker that SelectionTracker.Builder builds: holds the selected keys, a
 * provisional set (keys a band or drag is about to add) and a range anchored at one position,
 * and tells its observers of every change.
 */
public class SelectionModel<K> extends SelectionTracker<K> {
    public final String selectionId;
    public final ItemKeyProvider<K> keyProvider;
    public final SelectionPredicate<K> selectionPredicate;
    public final SelectionStorage<K> selectionStorage;
    public final SelectionSet<K> selection = new SelectionSet<>();
    public final Set<K> provisional = new LinkedHashSet<>();
    public final List<SelectionObserver<K>> observers = new ArrayList<>();
    /** Keys the active range added, so a shrinking range can drop them again. */
    public final Set<K> rangeKeys = new LinkedHashSet<>();
    public int anchorPosition = RecyclerView.NO_POSITION;

    public SelectionModel(@NonNull String selectionId, @NonNull ItemKeyProvider<K> keyProvider, @NonNull SelectionPredicate<K> selectionPredicate, @NonNull SelectionStorage<K> selectionStorage) {
        Preconditions2.checkArgument(selectionId != null);
        Preconditions2.checkArgument(!selectionId.trim().isEmpty());
        Preconditions2.checkArgument(keyProvider != null);
        Preconditions2.checkArgument(selectionPredicate != null);
        Preconditions2.checkArgument(selectionStorage != null);
        this.selectionId = selectionId;
        this.keyProvider = keyProvider;
        this.selectionPredicate = selectionPredicate;
        this.selectionStorage = selectionStorage;
    }

    @Override
    public void addObserver(SelectionObserver<K> observer) {
        Preconditions2.checkArgument(observer != null);
        observers.add(observer);
    }

    @Override
    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    @Override
    public Selection<K> getSelection() {
        return selection;
    }

    @Override
    public boolean isSelected(@Nullable K key) {
        return key != null && (selection.contains(key) || provisional.contains(key));
    }

    @Override
    public boolean select(@NonNull K key) {
        Preconditions2.checkArgument(key != null);
        if (selection.contains(key) || !selectionPredicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!selectionPredicate.canSelectMultiple() && hasSelection()) {
            // Single selection: the new key replaces the old one.
            deselectAll();
        }
        selection.add(key);
        notifyItemStateChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(@NonNull K key) {
        Preconditions2.checkArgument(key != null);
        if (!selection.contains(key) || !selectionPredicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.remove(key);
        rangeKeys.remove(key);
        notifyItemStateChanged(key, false);
        notifySelectionChanged();
        if (selection.isEmpty()) {
            endRange();
        }
        return true;
    }

    @Override
    public boolean clearSelection() {
        if (!hasSelection() && provisional.isEmpty()) {
            return false;
        }
        clearProvisionalSelection();
        deselectAll();
        endRange();
        notifySelectionChanged();
        return true;
    }

    private void deselectAll() {
        List<K> keys = new ArrayList<>(selection.keys);
        selection.clear();
        for (K key : keys) {
            notifyItemStateChanged(key, false);
        }
    }

    @Override
    public void anchorRange(int position) {
        Preconditions2.checkArgument(position != RecyclerView.NO_POSITION);
        anchorPosition = position;
        rangeKeys.clear();
    }

    @Override
    public boolean isRangeSelectionActive() {
        return anchorPosition != RecyclerView.NO_POSITION;
    }

    @Override
    public void startRangeSelection(int position) {
        K key = keyProvider.getKey(position);
        if (key != null && (selection.contains(key) || select(key))) {
            anchorRange(position);
        }
    }

    /**
     * Selects every allowed item between the anchor and position, and drops the items an earlier
     * extent of the same range added that now fall outside it.
     */
    @Override
    public void extendRangeSelection(int position) {
        if (!isRangeSelectionActive() || position == RecyclerView.NO_POSITION) {
            return;
        }
        Set<K> inRange = keysInRange(position);
        for (K key : new ArrayList<>(rangeKeys)) {
            if (!inRange.contains(key) && selection.remove(key)) {
                notifyItemStateChanged(key, false);
            }
        }
        rangeKeys.clear();
        for (K key : inRange) {
            if (selection.add(key)) {
                rangeKeys.add(key);
                notifyItemStateChanged(key, true);
            }
        }
        notifySelectionChanged();
    }

    /** Like extendRangeSelection, but into the provisional set, to be merged or cleared later. */
    @Override
    public void extendProvisionalRange(int position) {
        if (!isRangeSelectionActive() || position == RecyclerView.NO_POSITION) {
            return;
        }
        setProvisionalSelection(keysInRange(position));
    }

    private Set<K> keysInRange(int position) {
        Set<K> keys = new LinkedHashSet<>();
        int from = Math.min(anchorPosition, position);
        int to = Math.max(anchorPosition, position);
        for (int i = from; i <= to; i++) {
            K key = keyProvider.getKey(i);
            if (key != null && selectionPredicate.canSetStateAtPosition(i, true) && selectionPredicate.canSetStateForKey(key, true)) {
                keys.add(key);
            }
        }
        return keys;
    }

    @Override
    public void setProvisionalSelection(@NonNull Set<K> keys) {
        for (K key : new ArrayList<>(provisional)) {
            if (!keys.contains(key)) {
                provisional.remove(key);
                if (!selection.contains(key)) {
                    notifyItemStateChanged(key, false);
                }
            }
        }
        for (K key : keys) {
            if (!selection.contains(key) && selectionPredicate.canSetStateForKey(key, true) && provisional.add(key)) {
                notifyItemStateChanged(key, true);
            }
        }
        notifySelectionChanged();
    }

    @Override
    public void clearProvisionalSelection() {
        if (provisional.isEmpty()) {
            return;
        }
        List<K> keys = new ArrayList<>(provisional);
        provisional.clear();
        for (K key : keys) {
            if (!selection.contains(key)) {
                notifyItemStateChanged(key, false);
            }
        }
        notifySelectionChanged();
    }

    @Override
    public void mergeProvisionalSelection() {
        if (provisional.isEmpty()) {
            return;
        }
        for (K key : provisional) {
            selection.add(key);
        }
        provisional.clear();
        notifySelectionChanged();
    }

    private void endRange() {
        anchorPosition = RecyclerView.NO_POSITION;
        rangeKeys.clear();
    }

    /** Bundle key of this tracker's saved selection; trackers with other ids keep theirs apart. */
    public final String stateKey() {
        return "selection:" + selectionId;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle state) {
        if (!selection.isEmpty()) {
            state.putBundle(stateKey(), selectionStorage.asBundle(selection));
        }
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle state) {
        if (state == null) {
            return;
        }
        Bundle stored = state.getBundle(stateKey());
        Selection<K> restored = stored != null ? selectionStorage.asSelection(stored) : null;
        if (restored == null || restored.isEmpty()) {
            return;
        }
        for (K key : restored) {
            if (selectionPredicate.canSetStateForKey(key, true) && selection.add(key)) {
                notifyItemStateChanged(key, true);
            }
        }
        for (SelectionObserver<K> observer : observers) {
            observer.onSelectionRestored();
        }
    }

    /**
     * Keeps the selection in step with the adapter: a full change drops the provisional keys, the
     * range and the keys the predicate no longer allows; moved or removed items end the range,
     * whose anchor position no longer holds.
     */
    @Override
    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                clearProvisionalSelection();
                endRange();
                for (SelectionObserver<K> observer : observers) {
                    observer.onSelectionRefresh();
                }
                boolean changed = false;
                for (K key : new ArrayList<>(selection.keys)) {
                    if (!selectionPredicate.canSetStateForKey(key, true)) {
                        selection.remove(key);
                        notifyItemStateChanged(key, false);
                        changed = true;
                    }
                }
                if (changed) {
                    notifySelectionChanged();
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                endRange();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                endRange();
            }
        };
    }

    private void notifyItemStateChanged(K key, boolean selected) {
        for (SelectionObserver<K> observer : observers) {
            observer.onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : observers) {
            observer.onSelectionChanged();
        }
    }
}
