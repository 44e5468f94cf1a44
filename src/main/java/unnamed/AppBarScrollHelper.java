/*
 * Turns app bar scrolling off when a RecyclerView's content fits on screen and on when it does
 * not. update posts a check to the list's queue. The check tests whether the app bar and the first
 * and last adapter items lie fully inside the app bar's parent. It then sets the scroll flags of
 * the app bar's first child and the AppBarLayout's coordinator behavior to match.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarScrollHelper {

    public RecyclerView recyclerView;

    public AppBarLayout appBarLayout;

    public ViewGroup parent;

    public AppBarScrollHelper(AppBarLayout appBarLayout, RecyclerView recyclerView) {
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.parent = (ViewGroup) appBarLayout.getParent();
    }

    public final boolean isItemVisible(int position) {
        View view;
        RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position);
        // A position counts as visible only if its holder is bound, its item view is VISIBLE (0)
        // and attached, and it lies inside the parent.
        return (viewHolder == null || (view = viewHolder.itemView) == null || view.getVisibility() != 0 || viewHolder.itemView.getParent() == null || !isViewInParent(viewHolder.itemView)) ? false : true;
    }

    // Checks whether the view lies completely within the bounds of the app bar's parent.
    public final boolean isViewInParent(View child) {
        int top = 0;
        // Precondition: the child must sit inside parent, since the loop sums getTop offsets up
        // the parent chain until it reaches parent.
        for (View view = child; view != this.parent; view = (View) view.getParent()) {
            top += view.getTop();
        }
        int height = top + child.getHeight();
        // Example: a child at accumulated top 40 with height 100 in a parent whose bottom is 120
        // gives 140 > 120, so it is not inside.
        return top >= 0 && height <= this.parent.getBottom();
    }

    private void updateScrollBehavior() {
        boolean fullyVisible = isContentFullyVisible();
        View childAt = this.appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        // Scroll flags are cleared when everything fits, so the app bar child stays in place.
        layoutParams.setScrollFlags(!fullyVisible ? 9 : 0);
        childAt.setLayoutParams(layoutParams);
        CoordinatorLayout.LayoutParams layoutParams2 = (CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams();
        // Removing the behavior when content fits stops the coordinator from moving the app bar;
        // otherwise a new default behavior is installed.
        layoutParams2.setBehavior(fullyVisible ? null : new AppBarLayout.Behavior());
        this.appBarLayout.setLayoutParams(layoutParams2);
    }

    public void update() {
        // Posting defers the check until work already queued on the view, such as layout, has run,
        // so item positions are current.
        this.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                updateScrollBehavior();
            }
        });
    }

    public final boolean isContentFullyVisible() {
        int e = this.recyclerView.getAdapter().getItemCount();
        // An empty adapter only needs the app bar itself to fit inside the parent.
        return isViewInParent(this.appBarLayout) && (e == 0 || isItemVisible(0) && isItemVisible(e - 1));
    }
}
