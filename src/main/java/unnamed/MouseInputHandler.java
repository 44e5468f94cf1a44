package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.ItemKeyProvider;

/**
 * Selection by mouse: a click on an item while a selection exists toggles it (shift extends the
 * range, ctrl adds to the selection, a plain click replaces it); without a selection the click
 * goes to the item callback. A secondary-button press is a context click, and a click beside the
 * items clears the selection.
 */
public final class MouseInputHandler<K> extends MotionSelectionHandler<K> {
    public final TouchRegionResolver<K> itemDetailsLookup;
    public final ContextClickListener contextClickListener;
    public final OnItemTouchListener<K> itemCallback;
    /** The press went to the context click listener, so its release is consumed. */
    public boolean handledOnDown;

    public MouseInputHandler(@NonNull SelectionTracker<K> selectionTracker, @NonNull ItemKeyProvider<K> keyProvider, @NonNull TouchRegionResolver<K> itemDetailsLookup, @NonNull ContextClickListener contextClickListener, @NonNull OnItemTouchListener<K> itemCallback, @NonNull ItemKeyStorage<K> gestureController) {
        super(selectionTracker, keyProvider, gestureController);
        Preconditions2.checkArgument(itemDetailsLookup != null);
        Preconditions2.checkArgument(contextClickListener != null);
        Preconditions2.checkArgument(itemCallback != null);
        this.itemDetailsLookup = itemDetailsLookup;
        this.contextClickListener = contextClickListener;
        this.itemCallback = itemCallback;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent event) {
        handledOnDown = MotionEventUtils.isSecondaryPressed(event) && contextClickListener.onContextClick(event);
        return handledOnDown;
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent event) {
        if (handledOnDown) {
            handledOnDown = false;
            return true;
        }
        if (!itemDetailsLookup.isTouchOnValidTarget(event)) {
            selectionTracker.clearSelection();
            gestureController.clearFocus();
            return false;
        }
        TouchRegionResolver.Item<K> item = itemDetailsLookup.findItemAt(event);
        if (item == null) {
            return false;
        }
        if (!selectionTracker.hasSelection()) {
            return itemCallback.onItemTouch(item, event);
        }
        if (shouldExtendSelection(event)) {
            extendSelection(item);
        } else if (selectionTracker.isSelected(item.getKey())) {
            selectionTracker.deselect(item.getKey());
        } else {
            if (!MotionEventUtils.hasCtrlModifier(event)) {
                selectionTracker.clearSelection();
            }
            selectItem(item);
        }
        return true;
    }
}
