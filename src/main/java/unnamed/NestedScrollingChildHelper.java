/*
 * Implements the child side of nested scrolling for one view: it finds an ancestor willing to join
 * a scroll, remembers that ancestor per input type, and forwards pre-scroll, scroll, fling and
 * stop events to it through ViewParentCompat. Type 0 (touch) and type 1 (non-touch) each keep
 * their own parent slot; other types have none, so every dispatch for them returns false.
 * startNestedScrollForType must succeed before dispatches reach anyone, and
 * stopNestedScrollForType clears the slot again. Dispatches that report window movement measure
 * the view's window position before and after the parent reacts.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;

public class NestedScrollingChildHelper {
    /**
     * Parent that accepted a type 1 scroll; null while none is active.
     */
    public ViewParent nonTouchParent;
    /**
     * Gates starting and dispatching; stop calls do not check it.
     */
    public boolean nestedScrollingEnabled;
    /**
     * Lazily created two-slot scratch array, reused as the consumed buffer when a caller passes
     * none, so each such dispatch overwrites it.
     */
    public int[] nestedOffsets;
    public final View view;
    /**
     * Parent that accepted a type 0 scroll; null while none is active.
     */
    public ViewParent touchParent;

    public NestedScrollingChildHelper(@NonNull View view) {
        this.view = view;
    }

    /**
     * Flings always go to the touch-type parent; the parent's answer is returned, and false is
     * returned when scrolling is disabled or no scroll is active.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if(!isNestedScrollingEnabled()) {
            return false;
        }

        ViewParent parentForType = getParentForType(0);
        if(parentForType != null) {
            return ViewParentCompat.onNestedFling(parentForType, view, velocityX, velocityY, consumed);
        }

        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if(!isNestedScrollingEnabled()) {
            return false;
        }

        ViewParent parentForType = getParentForType(0);
        if(parentForType != null) {
            return ViewParentCompat.onNestedPreFling(parentForType, view, velocityX, velocityY);
        }

        return false;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedPreScrollForType(dx, dy, consumed, offsetInWindow, 0);
    }

    public boolean dispatchNestedPreScrollForType(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        if(!isNestedScrollingEnabled()) {
            return false;
        }

        ViewParent parentForType = getParentForType(type);
        if(parentForType == null) {
            return false;
        }

        // Zero deltas skip the parent entirely: the offset is reported as 0,0 and false is
        // returned.
        if(!(dx == 0 && dy == 0)) {
            int startX = 0;
            int startY = startX;
            if(offsetInWindow != null) {
                // Records the window position before the parent moves anything, so the later
                // difference is how far the view shifted.
                this.view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }

            int[] consumedValues = consumed;
            if(consumed == null) {
                consumedValues = getNestedOffsets();
            }

            // The consumed values are reset even when the caller supplied the array, so the result
            // reflects only what this parent took.
            consumedValues[0] = 0;
            consumedValues[1] = 0;
            ViewParentCompat.onNestedPreScroll(parentForType, view, dx, dy, consumedValues, type);
            if(offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                // E.g. a view at y=300 before and y=280 after gives offsetInWindow[1] = -20.
                offsetInWindow[0] = offsetInWindow[0] - startX;
                offsetInWindow[1] = offsetInWindow[1] - startY;
            }

            // True when the parent took any part of the delta; e.g. dx=10, dy=0 with the parent
            // taking 4 leaves consumed as {4,0} and returns true.
            return consumedValues[0] != 0 || consumedValues[1] != 0;
        } else if(offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }

        return false;
    }

    /**
     * Same dispatch as dispatchNestedScrollForType, but whether the event was delivered is
     * discarded.
     */
    public void dispatchNestedScrollNoResult(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @Nullable int[] consumed) {
        dispatchNestedScrollForType(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedScrollForType(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null);
    }

    public final boolean dispatchNestedScrollForType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @Nullable int[] consumed) {
        if(!isNestedScrollingEnabled()) {
            return false;
        }

        ViewParent parentForType = getParentForType(type);
        if(parentForType == null) {
            return false;
        }

        // All four values zero means there is nothing to report.
        if(!(dxConsumed == 0 && dyConsumed == 0 && dxUnconsumed == 0 && dyUnconsumed == 0)) {
            int startX = 0;
            int startY = startX;
            if(offsetInWindow != null) {
                this.view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }

            // Unlike the pre-scroll path, a caller-supplied consumed array is passed on without
            // resetting; only the scratch buffer is zeroed.
            int[] consumedValues = consumed;
            if(consumed == null) {
                consumedValues = getNestedOffsets();
                consumedValues[0] = 0;
                consumedValues[1] = 0;
            }

            ViewParentCompat.onNestedScroll(parentForType, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumedValues);
            if(offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] = offsetInWindow[0] - startX;
                offsetInWindow[1] = offsetInWindow[1] - startY;
            }

            // Returns true once the event is delivered, no matter how much the parent consumed.
            return true;
        } else if(offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }

        return false;
    }

    @Nullable
    public final ViewParent getParentForType(int type) {
        // Type 0 maps to the touch slot, type 1 to the non-touch slot, and any other type to no
        // parent.
        if(type != 0) {
            if(type != 1) {
                return null;
            }

            return nonTouchParent;
        }

        return touchParent;
    }

    public final int[] getNestedOffsets() {
        if(this.nestedOffsets == null) {
            this.nestedOffsets = new int[2];
        }
        return this.nestedOffsets;
    }

    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParentForType(0);
    }

    public boolean hasNestedScrollingParentForType(int type) {
        return getParentForType(type) != null;
    }

    public boolean isNestedScrollingEnabled() {
        return nestedScrollingEnabled;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        // stopNestedScroll runs only when scrolling was enabled before this call, whatever the new value is.
        if(nestedScrollingEnabled) {
            ViewCompat.stopNestedScroll(view);
        }
        nestedScrollingEnabled = enabled;
    }

    public final void setParentForType(int type, ViewParent viewParent) {
        // Unknown types are ignored, so no parent is ever stored for them.
        if(type != 0) {
            if(type != 1) {
                return;
            }
            nonTouchParent = viewParent;
        } else {
            touchParent = viewParent;
        }
    }

    public boolean startNestedScroll(int axes) {
        return startNestedScrollForType(axes, 0);
    }

    public boolean startNestedScrollForType(int axes, int type) {
        // An active scroll of this type counts as success, and the ancestors are not asked again.
        if(hasNestedScrollingParentForType(type)) {
            return true;
        }

        if(isNestedScrollingEnabled()) {
            ViewParent parent = this.view.getParent();
            View child = this.view;
            // Walks up the ancestors. child tracks the direct child of the current parent on the
            // path from the view, while the target passed along stays the original view.
            while(parent != null) {
                if(ViewParentCompat.onStartNestedScroll(parent, child, view, axes, type)) {
                    // The accepting parent is stored before onNestedScrollAccepted, and the walk
                    // stops at the first ancestor that accepts.
                    setParentForType(type, parent);
                    ViewParentCompat.onNestedScrollAccepted(parent, child, view, axes, type);
                    return true;
                }

                // A parent that is not a View leaves child unchanged for the next ancestor.
                if(parent instanceof View) {
                    child = (View) parent;
                }

                parent = parent.getParent();
            }
        }
        return false;
    }

    public void stopNestedScroll() {
        stopNestedScrollForType(0);
    }

    public void stopNestedScrollForType(int type) {
        ViewParent parentForType = getParentForType(type);
        // The slot is cleared after notifying, so a second stop for the same type does nothing.
        if(parentForType != null) {
            ViewParentCompat.onStopNestedScroll(parentForType, view, type);
            setParentForType(type, null);
        }
    }
}
