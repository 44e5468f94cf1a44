/*
 * Keeps the expanded flag and an id hint for a checkable view, and saves and restores both through
 * a Bundle. When the restored state is expanded, it tells a parent CoordinatorLayout that
 * dependent views changed. The constructor casts the Checkable2 to View, so the argument must also
 * be a View.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandedStateHelper {
   public final View view;
   public boolean expanded = false;
   @IdRes
   public int expandedComponentIdHint = 0;

   public ExpandedStateHelper(Checkable2 checkableView) {
      this.view = (View)checkableView;
   }

   /**
    * Only a direct CoordinatorLayout parent is notified; with any other parent this does nothing.
    */
   public final void hideFromCoordinator() {
      ViewParent coordinator = this.view.getParent();
      if (coordinator instanceof CoordinatorLayout) {
         ((CoordinatorLayout)coordinator).dispatchDependentViewsChanged(this.view);
      }

   }

   @IdRes
   public int getExpandedComponentIdHint() {
      return this.expandedComponentIdHint;
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   /**
    * Missing keys fall back to false and 0, and the coordinator is told only when the restored
    * state is expanded.
    */
   public void restoreState(Bundle savedState) {
      this.expanded = savedState.getBoolean("expanded", false);
      this.expandedComponentIdHint = savedState.getInt("expandedComponentIdHint", 0);
      if (this.expanded) {
         this.hideFromCoordinator();
      }

   }

   /**
    * Uses the same keys that restoreState reads, so those names must change together.
    */
   public Bundle saveState() {
      Bundle state = new Bundle();
      state.putBoolean("expanded", this.expanded);
      state.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
      return state;
   }

   public void setExpandedComponentIdHint(@IdRes int expandedViewId) {
      this.expandedComponentIdHint = expandedViewId;
   }
}
