package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewMath {

  /**
   * Calculates the scroll extent of the range between {@code child} and {@code endChild}.
   */
  public static int calculateItemSpan(RecyclerView.State state, OrientationHelper orientation, View child,
      View endChild, RecyclerView.LayoutManager layoutManager, boolean forwardDirection) {
    // Returns zero when nothing is laid out, the adapter is empty, or either bound view is null.
    if (layoutManager.getChildCount() == 0
        || state.getItemCount() == 0
        || child == null
        || endChild == null) {
      return 0;
    }

    // Here the span is counted in items, not pixels: positions 3 and 7 give 5.
    if (!forwardDirection) {
      int lastPosition = layoutManager.getPosition(endChild);
      int position = layoutManager.getPosition(child);
      return Math.abs(lastPosition - position) + 1;
    }

    // Pixel distance from the start of child to the end of endChild, capped at the total space.
    int targetSpan = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(child);

    int maxSpan = orientation.getTotalSpace();

    return Math.min(maxSpan, targetSpan);
  }

  /**
   * Calculates the scroll offset of the range between {@code boundsStart} and {@code boundsEnd}.
   */
  public static int calculateScrollOffset(RecyclerView.State state, OrientationHelper orientation,
      View boundsStart, View boundsEnd, RecyclerView.LayoutManager layoutManager,
      boolean isScrollbarFixed, boolean lastItemVisible) {
    if (layoutManager.getChildCount() == 0
        || state.getItemCount() == 0
        || boundsStart == null
        || boundsEnd == null) {
      return 0;
    }

    int minPosition = Math.min(
        layoutManager.getPosition(boundsStart),
        layoutManager.getPosition(boundsEnd));
    int maxPosition = Math.max(
        layoutManager.getPosition(boundsStart),
        layoutManager.getPosition(boundsEnd));

    // Counts the items outside the range on the measured side. With 50 items and maxPosition 44,
    // lastItemVisible gives 5; otherwise it is minPosition.
    int itemsBefore =
        lastItemVisible
            ? Math.max(0, state.getItemCount() - maxPosition - 1)
            : Math.max(0, minPosition);
    // Without a fixed scrollbar the offset is an item count rather than pixels.
    if (!isScrollbarFixed) {
      return itemsBefore;
    }

    // Calculate the max(start,end) - min(start,end) so that the order of the view boundaries does
    // not matter.
    int laidOutArea = Math.abs(orientation.getDecoratedEnd(boundsEnd) - orientation.getDecoratedStart(boundsStart));
    int itemRange = Math.abs(layoutManager.getPosition(boundsStart)
        - layoutManager.getPosition(boundsEnd)) + 1;
    // For example, 600 px over 10 items gives 60 px per item.
    float avgSizePerRow = (float) laidOutArea / itemRange;

    // Pixels for the items before the range, plus how far the first bound view's start lies from
    // the start padding.
    return Math.round(itemsBefore * avgSizePerRow + (orientation.getStartAfterPadding() - orientation
        .getDecoratedStart(boundsStart)));
  }

  /**
   * Calculates the expected total size of the RecyclerView contents.
   */
  public static int calculateTotalExtent(RecyclerView.State state, OrientationHelper orientation,
      View boundsStart, View boundsEnd, RecyclerView.LayoutManager layoutManager,
      boolean forwardDirection) {
    if (layoutManager.getChildCount() == 0
        || state.getItemCount() == 0
        || boundsStart == null
        || boundsEnd == null) {
      return 0;
    }

    // Measured in items, like the item-count branch of calculateItemSpan.
    if (!forwardDirection) {
      return state.getItemCount();
    }

    int laidOutArea = orientation.getDecoratedEnd(boundsEnd) - orientation.getDecoratedStart(boundsStart);
    int itemRange = Math.abs(layoutManager.getPosition(boundsStart)
        - layoutManager.getPosition(boundsEnd)) + 1;

    // Estimate the size of each item line and multiply by the number of lines required to show
    // the size of all items if they were laid out linearly.
    float avgSizePerRow = (float) laidOutArea / itemRange;

    // For example, 600 px over 10 visible items with 100 items in total gives 6000. The cast
    // truncates.
    return (int) (avgSizePerRow * state.getItemCount());
  }
}
