package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Decides whether a touch event on a {@link RecyclerView} should be intercepted.
 */
public abstract class GestureFilter {

  /**
   * GridLayoutManager extends LinearLayoutManager, so the second check covers grids too; a null
   * layout manager gives false.
   */
  public static boolean isLinearOrGridLayout(@NonNull RecyclerView recyclerView) {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    return layoutManager instanceof GridLayoutManager || layoutManager instanceof LinearLayoutManager;
  }

  /** Returns whether gesture should be handled by gesture handler. */
  public abstract boolean shouldIntercept(MotionEvent event);

  public static final class RecyclerViewGestureHandler extends GestureFilter {

    public final RecyclerView recyclerView;
    public final TouchRegionResolver gestureHandler;

    public RecyclerViewGestureHandler(
        @NonNull RecyclerView recyclerView, @NonNull TouchRegionResolver gestureHandler) {
      Preconditions2.checkArgument(recyclerView != null);
      Preconditions2.checkArgument(gestureHandler != null);
      this.recyclerView = recyclerView;
      this.gestureHandler = gestureHandler;
    }

    /**
     * Intercepts only for linear or grid layouts and only when the item under the event does not
     * handle it itself.
     */
    @Override
    public boolean shouldIntercept(@NonNull MotionEvent motionEvent) {
      boolean result = false;
      // Nothing is intercepted unless the layout is linear or grid and no adapter update is pending.
      if (isLinearOrGridLayout(recyclerView) && !recyclerView.hasPendingAdapterUpdates()) {
        TouchRegionResolver.Item item = gestureHandler.findItemAt(motionEvent);
        // An empty spot, or an item whose onLongPress returns false, leaves the event to this
        // filter.
        if (item == null || !item.onLongPress(motionEvent)) {
          result = true;
        }
      }
      return result;
    }
  }
}
