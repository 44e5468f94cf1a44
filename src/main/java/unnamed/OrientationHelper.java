/*
 * Lets layout code measure and move children along one axis without caring whether it is
 * horizontal or vertical. The factory returns an anonymous subclass: orientation 0 reads width,
 * left and right, and orientation 1 reads height, top and bottom. Start and end positions and
 * measurements include the item decorations and the child's margins. The WithDecor variants read a
 * transformed bounding box into the shared tmpRect. recordTotalSpace and getTotalSpaceChange track
 * how the padded space changes between layouts.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {
    public final RecyclerView.LayoutManager layoutManager;
    /**
     * Holds Integer.MIN_VALUE until recordTotalSpace is first called, which getTotalSpaceChange
     * treats as not yet recorded.
     */
    public int lastTotalSpace;
    /**
     * Reused by every WithDecor call, so each result must be read before the next call overwrites
     * the rectangle.
     */
    public final Rect tmpRect;

    /**
     * Orientation 0 gives the horizontal helper and 1 gives the vertical helper. Any other value
     * throws IllegalArgumentException.
     */
    public static OrientationHelper createOrientationHelper(RecyclerView.LayoutManager manager, int i) {
        if (i == 0) {
            return createHorizontalHelper(manager);
        }
        if (i == 1) {
            return createVerticalHelper(manager);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    public OrientationHelper(RecyclerView.LayoutManager manager) {
        this.lastTotalSpace = Integer.MIN_VALUE;
        this.tmpRect = new Rect();
        this.layoutManager = manager;
    }

    public static OrientationHelper createHorizontalHelper(RecyclerView.LayoutManager manager) {
        return new OrientationHelper(manager) {
            @Override
            public int getEndAfterPadding() {
                // This is the coordinate where content ends. For example, width 1080 with right
                // padding 16 gives 1064.
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
            }

            @Override
            public int getEndPadding() {
                return this.layoutManager.getPaddingRight();
            }

            @Override
            public int getStartPadding() {
                return this.layoutManager.getPaddingLeft();
            }

            @Override
            public int getContainerSpace() {
                return this.layoutManager.getWidth();
            }

            @Override
            public void offsetChildren(int i) {
                this.layoutManager.offsetChildrenHorizontal(i);
            }

            @Override
            public int getDecoratedStart(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The left margin is subtracted, so the margin counts as part of the item. The
                // decorated right edge plus the right margin closes the span.
                return this.layoutManager.getDecoratedLeft(view) - layoutParams.leftMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.layoutManager.getDecoratedRight(view) + layoutParams.rightMargin;
            }

            @Override
            public int getDecoratedStartWithDecor(View view) {
                // With true, the box includes decoration insets and the view's transform. The
                // result lands in the shared tmpRect.
                this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
                return this.tmpRect.left;
            }

            @Override
            public int getDecoratedEndWithDecor(View view) {
                this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
                return this.tmpRect.right;
            }

            @Override
            public int getTotalSpace() {
                // For example, width 1080 with paddings of 16 and 24 gives 1040. getContainerSpace
                // would return the full 1080.
                return (this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft()) - this.layoutManager.getPaddingRight();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Decorated width plus both margins. For example, 200 plus 8 and 8 gives 216.
                return (this.layoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin) + layoutParams.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return (this.layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin) + layoutParams.bottomMargin;
            }

            @Override
            public int getTotalSpaceInOther() {
                // Returns the layout manager's height measure mode, a mode constant, not a pixel
                // count.
                return this.layoutManager.getHeightMode();
            }

            @Override
            public int getContainerSpaceInOther() {
                // Returns the width measure mode.
                return this.layoutManager.getWidthMode();
            }
        };
    }

    public static OrientationHelper createVerticalHelper(RecyclerView.LayoutManager manager) {
        return new OrientationHelper(manager) {
            @Override
            public int getEndAfterPadding() {
                // Height minus bottom padding. For example, 1920 with 32 gives 1888.
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
            }

            @Override
            public int getEndPadding() {
                return this.layoutManager.getPaddingBottom();
            }

            @Override
            public int getStartPadding() {
                return this.layoutManager.getPaddingTop();
            }

            @Override
            public int getContainerSpace() {
                return this.layoutManager.getHeight();
            }

            @Override
            public void offsetChildren(int i) {
                this.layoutManager.offsetChildrenVertical(i);
            }

            @Override
            public int getDecoratedStart(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Top edge minus the top margin. The matching end adds the bottom margin to the
                // decorated bottom.
                return this.layoutManager.getDecoratedTop(view) - layoutParams.topMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.layoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin;
            }

            @Override
            public int getDecoratedStartWithDecor(View view) {
                this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
                return this.tmpRect.top;
            }

            @Override
            public int getDecoratedEndWithDecor(View view) {
                this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
                return this.tmpRect.bottom;
            }

            @Override
            public int getTotalSpace() {
                // Height minus top and bottom padding.
                return (this.layoutManager.getHeight() - this.layoutManager.getPaddingTop()) - this.layoutManager.getPaddingBottom();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Decorated height plus the top and bottom margins.
                return (this.layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin) + layoutParams.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return (this.layoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin) + layoutParams.rightMargin;
            }

            @Override
            public int getTotalSpaceInOther() {
                // In the vertical helper the "other" axis reads the width measure mode, and
                // getContainerSpaceInOther below reads the height mode.
                return this.layoutManager.getWidthMode();
            }

            @Override
            public int getContainerSpaceInOther() {
                return this.layoutManager.getHeightMode();
            }
        };
    }

    /**
     * Returns 0 until a size has been recorded, and afterwards the current size minus the recorded
     * one. For example, recorded 1040 and now 980 gives -60.
     */
    public int getTotalSpaceChange() {
        return Integer.MIN_VALUE == this.lastTotalSpace ? 0 : getTotalSpace() - this.lastTotalSpace;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    /**
     * Call after a layout pass so that the next getTotalSpaceChange measures from this size.
     */
    public void recordTotalSpace() {
        this.lastTotalSpace = getTotalSpace();
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getContainerSpace();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getContainerSpaceInOther();

    public abstract int getTotalSpaceInOther();

    public abstract int getStartPadding();

    public abstract int getTotalSpace();

    public abstract int getDecoratedEndWithDecor(View view);

    public abstract int getDecoratedStartWithDecor(View view);

    /**
     * Moves every child by the given number of pixels along this helper's axis.
     */
    public abstract void offsetChildren(int i);
}
