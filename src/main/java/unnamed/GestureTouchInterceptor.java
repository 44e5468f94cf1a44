/*
 * The listener is chosen per event from a ToolTypeMap whose default is the listener given to the
 * constructor, so different input tools can be routed to different listeners. Each event goes to
 * that listener first and then to the gesture detector, in both interception and touch handling.
 * Intercept is claimed when either of them claims it.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards touch events dispatched to a RecyclerView both to the listener registered for the event
 * and to a gesture detector.
 */
public final class GestureTouchInterceptor implements RecyclerView.OnItemTouchListener {

  public final GestureDetector gestureDetector;
  public final ToolTypeMap<RecyclerView.OnItemTouchListener> listeners;

  /**
   * Default listener that never intercepts and ignores every event, leaving only the gesture
   * detector active.
   */
  public GestureTouchInterceptor(@NonNull GestureDetector gestureDetector) {
    this(
        gestureDetector,
        new RecyclerView.OnItemTouchListener() {
          @Override
          public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
            return false;
          }

          @Override
          public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {}

          @Override
          public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
        });
  }

  public GestureTouchInterceptor(
      @NonNull GestureDetector gestureDetector, @NonNull RecyclerView.OnItemTouchListener scrollListener) {
    Preconditions2.checkArgument(gestureDetector != null);
    Preconditions2.checkArgument(scrollListener != null);
    this.gestureDetector = gestureDetector;
    // The given listener becomes the fallback for tool types with no listener of their own.
    this.listeners = new ToolTypeMap<>(scrollListener);
  }

  @Override
  public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
    boolean scroll = listeners.getForEvent(motionEvent).onInterceptTouchEvent(recyclerView, motionEvent);
    boolean gesture = gestureDetector.onTouchEvent(motionEvent);

    // The non-short-circuit | ensures the gesture detector sees the event even when the listener
    // has already claimed it.
    return scroll | gesture;
  }

  @Override
  public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
    // Same order as in onInterceptTouchEvent: the listener first, then the detector.
    listeners.getForEvent(motionEvent).onTouchEvent(recyclerView, motionEvent);
    gestureDetector.onTouchEvent(motionEvent);
  }

  /**
   * Disallow requests are ignored and not passed to any listener.
   */
  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

  /**
   * Replaces the listener used for events of this tool type; other tool types keep theirs.
   */
  public void setListenerAt(int toolType, @NonNull RecyclerView.OnItemTouchListener listener) {
    Preconditions2.checkArgument(listener != null);
    listeners.setForToolType(toolType, listener);
  }
}
