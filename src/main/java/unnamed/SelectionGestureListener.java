/*
 * Turns long presses and single taps on RecyclerView items into selection changes. Both handlers
 * first ask the TouchRegionResolver whether the event is on a valid target and which item it hits.
 * Then, depending on whether a selection exists and whether the event asks for extension, they
 * extend, toggle or select that item, or hand the event to the context-click or item-touch
 * handler.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.ItemKeyProvider;

public final class SelectionGestureListener<K>
    extends MotionSelectionHandler<K> {

    public final TouchRegionResolver<K> tracker;
    public final SelectionTracker.SelectionPredicate<K> selectionPredicate;
    public final Runnable onSelectionFinished;
    public final OnItemTouchListener<K> rangeHandler;
    public final MotionEventFilter contextClickHandler;
    public final Runnable onSelectionUpdated;

    public SelectionGestureListener(
            @NonNull SelectionTracker<K> selectionTracker,
            @NonNull ItemKeyProvider<K> keyProvider,
            @NonNull TouchRegionResolver<K> tracker,
            @NonNull SelectionTracker.SelectionPredicate<K> selectionPredicate,
            @NonNull Runnable onSelectionFinished,
            @NonNull MotionEventFilter contextClickHandler,
            @NonNull OnItemTouchListener<K> rangeHandler,
            @NonNull ItemKeyStorage<K> gestureController,
            @NonNull Runnable onSelectionUpdated) {

        super(selectionTracker, keyProvider, gestureController);
        Preconditions2.checkArgument(tracker != null);
        Preconditions2.checkArgument(selectionPredicate != null);
        Preconditions2.checkArgument(onSelectionFinished != null);
        Preconditions2.checkArgument(rangeHandler != null);
        Preconditions2.checkArgument(contextClickHandler != null);
        Preconditions2.checkArgument(onSelectionUpdated != null);

        this.tracker = tracker;
        this.selectionPredicate = selectionPredicate;
        this.onSelectionFinished = onSelectionFinished;
        this.rangeHandler = rangeHandler;
        this.contextClickHandler = contextClickHandler;
        this.onSelectionUpdated = onSelectionUpdated;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent event) {
        if (!tracker.isTouchOnValidTarget(event)) {
            return;
        }

        TouchRegionResolver.Item<K> item = tracker.findItemAt(event);
        if (item == null) {
            return;
        }

        boolean handled = false;

        // Three outcomes: extend when the event asks for it; select when the item is unselected
        // and the predicate allows it; otherwise, including an item already selected, forward the
        // event as a context click.
        if (shouldExtendSelection(event)) {
            extendSelection(item);
            handled = true;

        } else if (!selectionTracker.isSelected(item.getKey())
                   && selectionPredicate.canSetStateForKey(item.getKey(), true)) {

            // onSelectionFinished runs only when the select succeeded and multi-select is allowed.
            // A refused select leaves handled false, so onSelectionUpdated is skipped too.
            if (selectItem(item)) {
                if (selectionPredicate.canSelectMultiple()) {
                    onSelectionFinished.run();
                }
                handled = true;
            }

        } else {
            contextClickHandler.accept(event);
            handled = true;
        }

        if (handled) {
            onSelectionUpdated.run();
        }
    }


    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent event) {
        if (!tracker.isTouchOnValidTarget(event)) {
            // A tap off any valid target clears the whole selection and is reported as unhandled.
            selectionTracker.clearSelection();
            return false;
        }

        TouchRegionResolver.Item<K> item = tracker.findItemAt(event);
        if (item == null) {
            return false;
        }

        // While anything is selected, taps edit the selection by extending it or toggling the
        // tapped item; the tap is consumed even if nothing changed.
        if (selectionTracker.hasSelection()) {
            if (shouldExtendSelection(event)) {
                extendSelection(item);
            } else {
                if (selectionTracker.isSelected(item.getKey())) {
                    selectionTracker.deselect(item.getKey());
                } else {
                    selectItem(item);
                }
            }
            return true;
        }

        // With no selection, a tap that the item itself claims starts a selection on it; otherwise
        // the range handler gets the event and decides the result.
        if (item.onTap(event)) {
            return selectItem(item);
        }

        return rangeHandler.onItemTouch(item, event);
    }

}
