package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.ItemKeyProvider;

/**
 * Base of the gesture listeners that change a selection: selecting an item anchors a range at
 * it, and shift-taps extend that range.
 */
public abstract class MotionSelectionHandler<K> extends GestureDetector.SimpleOnGestureListener {
    public final SelectionTracker<K> selectionTracker;
    public final ItemKeyProvider<K> keyProvider;
    public final ItemKeyStorage<K> gestureController;

    protected MotionSelectionHandler(@NonNull SelectionTracker<K> selectionTracker, @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemKeyStorage<K> gestureController) {
        Preconditions2.checkArgument(selectionTracker != null);
        Preconditions2.checkArgument(keyProvider != null);
        Preconditions2.checkArgument(gestureController != null);
        this.selectionTracker = selectionTracker;
        this.keyProvider = keyProvider;
        this.gestureController = gestureController;
    }

    /**
     * Selects the item and anchors a range at its position; the item becomes the focused one.
     * Returns false when the tracker refused the key.
     */
    public final boolean selectItem(@NonNull TouchRegionResolver.Item<K> item) {
        Preconditions2.checkArgument(item.hasContent());
        if (!selectionTracker.select(item.getKey())) {
            return false;
        }
        selectionTracker.anchorRange(item.getPosition());
        gestureController.focusItem(item);
        return true;
    }

    /**
     * A shift-modified event extends the active range, when the key provider can map every
     * position.
     */
    public final boolean shouldExtendSelection(@NonNull MotionEvent event) {
        return MotionEventUtils.hasShiftModifier(event)
                && selectionTracker.isRangeSelectionActive()
                && keyProvider.hasAccess(ItemKeyProvider.SCOPE_MAPPED);
    }

    /** Extends the active range to the item, which becomes the focused one. */
    public final void extendSelection(@NonNull TouchRegionResolver.Item<K> item) {
        Preconditions2.checkState(keyProvider.hasAccess(ItemKeyProvider.SCOPE_MAPPED));
        Preconditions2.checkArgument(item.hasContent());
        selectionTracker.extendRangeSelection(item.getPosition());
        gestureController.focusItem(item);
    }
}
