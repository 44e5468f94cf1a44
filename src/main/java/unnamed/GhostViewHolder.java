package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Holds the ghost views of a host view group and keeps them in drawing order.
 */
@SuppressLint("ViewConstructor")
public class GhostViewHolder extends FrameLayout {

  @NonNull
  public ViewGroup host;
  public boolean attached;

  /**
   * Stores itself as the host's tag and attaches through pt. attached stays true until the last
   * ghost is removed.
   */
  public GhostViewHolder(ViewGroup host) {
    super(host.getContext());
    setClipChildren(false);
    this.host = host;
    host.setTag(TagKeys.GHOST_VIEW_HOLDER, this);
    pt.b(host).a(this);
    attached = true;
  }

  public static GhostViewHolder getHolder(@NonNull ViewGroup viewGroup) {
    return (GhostViewHolder) viewGroup.getTag(TagKeys.GHOST_VIEW_HOLDER);
  }

  /**
   * Fills output root first, from the topmost ViewGroup ancestor down to view itself.
   */
  public static void collectViewPath(View view, ArrayList<View> output) {
    ViewParent parent = view.getParent();
    if (parent instanceof ViewGroup) {
      // Recursive step
      collectViewPath((View) parent, output);
    }
    output.add(view);
  }

  // Returns true if left is drawn after right. False otherwise.
  public static boolean isBehind(View left, View right) {
    ViewGroup parent = (ViewGroup) left.getParent();
    int count = parent.getChildCount();
    // On API 21 and later, differing elevation decides first: higher Z draws later. Equal Z falls
    // back to sibling order.
    if (Build.VERSION.SDK_INT >= 21 && left.getZ() != right.getZ()) {
      return left.getZ() > right.getZ();
    }

    for (int i = 0; i < count; i++) {
      View child = parent.getChildAt(pt.a(parent, i));
      if (child == left) {
        return false;
      } else if (child == right) {
        return true;
      }
    }
    return true;
  }

  // Returns true if the left view path comes after the right one in drawing order.
  public static boolean compareOrder(ArrayList<View> left, ArrayList<View> right) {
    // Empty paths or paths with different roots count as later, so the ghost is placed after.
    if (left.isEmpty() || right.isEmpty() || left.get(0) != right.get(0)) {
      return true;
    }
    int length = Math.min(left.size(), right.size());

    for (int i = 1; i < length; i++) {
      View viewLeft = left.get(i);
      View viewRight = right.get(i);
      if (viewLeft != viewRight) {
        return isBehind(viewLeft, viewRight);
      }
    }
    // When one path is a prefix of the other, left counts as later only if right is no longer. For
    // example, sizes 4 and 3 give true, so a descendant follows its ancestor.
    return right.size() == length;
  }

  public void addGhost(ts ghostView) {
    // First calculate the view Path back to the root view
    ArrayList<View> path = new ArrayList<>();
    collectViewPath(ghostView.U, path);
    // Find where we should place this ghost view based on its position in the view tree
    int insertAt = findInsertIndex(path);
    // An index equal to the child count means the ghost is appended.
    if (insertAt >= 0 && insertAt < getChildCount()) {
      addView(ghostView, insertAt);
    } else {
      addView(ghostView);
    }
  }

  /**
   * Binary search over children that stay in drawing order, because every ghost enters at the
   * index found here. viewsPath is reused and cleared on each probe.
   */
  public final int findInsertIndex(ArrayList<View> path) {
    // Binary search for the insertion index among the held ghost views
    ArrayList<View> viewsPath = new ArrayList<>();

    int first = 0;
    int last = getChildCount() - 1;

    while (first <= last) {
      int middle = (first + last) / 2;
      ts current = (ts) getChildAt(middle);
      collectViewPath(current.U, viewsPath);

      boolean isLater = compareOrder(path, viewsPath);
      if (isLater) {
        first = middle + 1;
      } else {
        last = middle - 1;
      }
      viewsPath.clear();
    }

    // if there was no previous View in the tree then it will go at the beginning
    return first;
  }

  public void refresh() {
    if (!attached) {
      throw new IllegalStateException("This GhostViewHolder is detached!");
    }
    pt.b(host).c(this);
    pt.b(host).a(this);
  }

  @Override
  public void onViewAdded(View child) {
    if (!attached) {
      throw new IllegalStateException("This GhostViewHolder is detached!");
    }
    super.onViewAdded(child);
  }

  @Override
  public void onViewRemoved(View child) {
    super.onViewRemoved(child);
    // Detaches when the removed view was the last child, whether or not it is still counted at
    // this point.
    if (getChildCount() == 1 && getChildAt(0) == child || getChildCount() == 0) {
      host.setTag(TagKeys.GHOST_VIEW_HOLDER, null);
      pt.b(host).c(this);
      attached = false;
    }
  }
}
