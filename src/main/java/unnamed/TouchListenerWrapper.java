package unnamed;

import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wrapper for {@link RecyclerView.OnItemTouchListener} that hands primary drags in an item
 * region to a handler and passes all other events on to a delegate.
 */
public final class TouchListenerWrapper implements RecyclerView.OnItemTouchListener {

    public final TouchRegionResolver selectionTracker;
    public final MotionEventFilter touchHandler;
    @Nullable
    public RecyclerView.OnItemTouchListener delegate;

    public TouchListenerWrapper(
            TouchRegionResolver selectionTracker,
            MotionEventFilter touchHandler,
            @Nullable RecyclerView.OnItemTouchListener delegate) {
        // Both collaborators are required. The delegate is optional, and every method handles it
        // being null.
        Preconditions2.checkArgument(selectionTracker != null);
        Preconditions2.checkArgument(touchHandler != null);

        this.selectionTracker = selectionTracker;
        this.touchHandler = touchHandler;
        this.delegate = delegate;
    }

    /**
     * Intercepts touch events before the delegate listener when they start a primary drag,
     * and cedes control to the delegate in all other cases.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The handler sees only primary drags for which tryLongPress succeeds. Its answer alone
        // decides interception, and the delegate is skipped.
        if (MotionEventUtils.isPrimaryDrag(e) && selectionTracker.tryLongPress(e)) {
            return touchHandler.accept(e);
        }

        if (delegate != null) {
            return delegate.onInterceptTouchEvent(rv, e);
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Follow-up events go only to the delegate, never to touchHandler.
        if (delegate != null) {
            delegate.onTouchEvent(rv, e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean ignore) {
        if (delegate != null) {
            delegate.onRequestDisallowInterceptTouchEvent(ignore);
        }
    }
}
