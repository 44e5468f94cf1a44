package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-select by touch: once a long press has selected an item and anchored a range there,
 * dragging over the list marks the items between the anchor and the finger provisionally; lifting
 * the finger keeps them, a cancel drops them. The list scrolls when the finger nears an edge.
 */
public final class BandSelector implements RecyclerView.OnItemTouchListener {
    public final SelectionTracker<?> selection;
    public final TouchRegionResolver<?> itemDetailsLookup;
    public final RecyclerView recyclerView;
    public final RecyclerViewHelper scroller;
    public final ReferenceCounter monitor;
    public boolean started;

    public BandSelector(@NonNull SelectionTracker<?> selection, @NonNull TouchRegionResolver<?> itemDetailsLookup, @NonNull RecyclerView recyclerView, @NonNull RecyclerViewHelper scroller, @NonNull ReferenceCounter monitor) {
        Preconditions2.checkArgument(selection != null);
        Preconditions2.checkArgument(itemDetailsLookup != null);
        Preconditions2.checkArgument(recyclerView != null);
        Preconditions2.checkArgument(scroller != null);
        Preconditions2.checkArgument(monitor != null);
        this.selection = selection;
        this.itemDetailsLookup = itemDetailsLookup;
        this.recyclerView = recyclerView;
        this.scroller = scroller;
        this.monitor = monitor;
    }

    @NonNull
    public static BandSelector create(@NonNull SelectionTracker<?> selection, @NonNull TouchRegionResolver<?> itemDetailsLookup, @NonNull RecyclerView recyclerView, @NonNull RecyclerViewHelper scroller, @NonNull ReferenceCounter monitor) {
        return new BandSelector(selection, itemDetailsLookup, recyclerView, scroller, monitor);
    }

    /**
     * Starts a drag selection from the range that the long press anchored; does nothing when no
     * range is active or a drag is already running.
     */
    public void startDragSelection() {
        if (started || !selection.isRangeSelectionActive()) {
            return;
        }
        started = true;
        monitor.acquire();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (started && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new gesture began without the old one ending: drop what the old one marked.
            endDrag(false);
        }
        return started;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!started) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = itemDetailsLookup.getTouchedId(e);
                if (position != RecyclerView.NO_POSITION) {
                    selection.extendProvisionalRange(position);
                }
                scroller.scroll(MotionEventUtils.toPoint(e));
                break;
            case MotionEvent.ACTION_UP:
                endDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void endDrag(boolean keep) {
        if (keep) {
            selection.mergeProvisionalSelection();
        } else {
            selection.clearProvisionalSelection();
        }
        started = false;
        scroller.reset();
        monitor.release();
    }
}
