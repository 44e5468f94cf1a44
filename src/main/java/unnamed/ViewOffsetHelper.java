/*
 * Keeps a view shifted by top and left offsets from its laid-out position. captureLayout takes the
 * view's current position as the laid-out one, so it is meant to run right after layout, before
 * offsets move the view. The setters store a new offset and reapply both.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
    public final View view;

    public int layoutTop;
    public int layoutLeft;

    public int topOffset;
    public int leftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public int getTopOffset() {
        return this.topOffset;
    }

    public void captureLayout() {
        this.layoutTop = this.view.getTop();
        this.layoutLeft = this.view.getLeft();
        applyOffsets();
    }

    public boolean setLeftOffset(int left) {
        // Returns false and leaves the view untouched when the offset is unchanged.
        if (this.leftOffset != left) {
            this.leftOffset = left;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setTopOffset(int top) {
        if (this.topOffset != top) {
            this.topOffset = top;
            applyOffsets();
            return true;
        }
        return false;
    }


    public final void applyOffsets() {
        View view = this.view;
        // Moves by the wanted offset minus the current one, so repeated calls do not add up: with
        // layoutTop 100, current top 110 and topOffset 25, the view moves 15 to 125.
        ViewCompat.offsetTopAndBottom(view, topOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftOffset - (view.getLeft() - layoutLeft));
    }
}
