/*
 * Gesture listener that forwards each GestureDetector callback to a delegate looked up in a
 * ToolTypeMap for the event, with a default delegate as fallback. Callbacks that receive two
 * events choose the delegate by the later event.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Gesture listener that routes touch events to delegates chosen per MotionEvent */
public final class MultiGestureListener<T extends GestureDetector.OnGestureListener & GestureDetector.OnDoubleTapListener>
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Holds the default delegate and the per-tool-type overrides; every callback reads it.
     */
    public final ToolTypeMap<T> listeners;

    /** Creates a listener that delegates to a no-op listener by default */
    public MultiGestureListener() {
        // SimpleOnGestureListener implements both interfaces with methods that do nothing and
        // return false, so the unchecked cast serves as a no-op T.
        this((T) new GestureDetector.SimpleOnGestureListener());
    }

    /** Fallback delegate used when specific delegate is not defined */
    public MultiGestureListener(@NonNull T defaultListener) {
        // Rejects a null default before the map is built.
        Preconditions2.checkArgument(defaultListener != null);

        listeners = new ToolTypeMap<>(defaultListener);
    }

    /** Sets the delegate for the specified tool type */
    public void addListener(int toolType, @Nullable T listener) {
        listeners.setForToolType(toolType, listener);
    }

    @Override
    public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        return listeners.getForEvent(e).onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(@NonNull MotionEvent e) {
        return listeners.getForEvent(e).onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
        return listeners.getForEvent(e).onDoubleTapEvent(e);
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        return listeners.getForEvent(e).onDown(e);
    }

    @Override
    public void onShowPress(@NonNull MotionEvent e) {
        listeners.getForEvent(e).onShowPress(e);
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
        return listeners.getForEvent(e).onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(
            @NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        // The delegate is chosen from e2, the current move event, not from e1, the initial down
        // event.
        return listeners.getForEvent(e2).onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
        listeners.getForEvent(e).onLongPress(e);
    }

    @Override
    public boolean onFling(
            @NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        // As in onScroll, the delegate comes from e2, the event that ends the fling.
        return listeners.getForEvent(e2).onFling(e1, e2, velocityX, velocityY);
    }
}
