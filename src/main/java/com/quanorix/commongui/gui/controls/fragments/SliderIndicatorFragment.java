/*
 * Draws one dot for each page of a ViewPager, with the current page's dot in a second colour.
 * setViewPager makes this view the pager's page-change listener. Each onPageScrolled stores the
 * page index and redraws, and every page event is forwarded to an optional listener set through
 * setOnPageChangeListener. Colours, radius and spacing are read from ResourceHelper in the
 * constructors, and measuring and drawing size themselves from the pager's page count once a pager
 * is set.
 */
package com.quanorix.commongui.gui.controls.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import unnamed.ColorRes2;
import unnamed.DimenRes2;
import unnamed.ResourceHelper;

public class SliderIndicatorFragment extends View implements ViewPager.OnPageChangeListener {
    /**
     * Index of the highlighted dot. onPageScrolled sets it to the page at the left edge and
     * ignores positionOffset, so the highlight moves in whole steps.
     */
    public int currentPosition;
    public final int selectedColor;
    /**
     * Receives the pager events forwarded by this view.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    public float radius;
    public float spacing;
    public final int unselectedColor;
    public ViewPager viewPager;

    public SliderIndicatorFragment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.selectedColor = ResourceHelper.getColor2(ColorRes2.SELECTED);
        this.unselectedColor = ResourceHelper.getColor2(ColorRes2.UNSELECTED);
        this.radius = ResourceHelper.getDimensionPixelSize(DimenRes2.RADIUS);
        this.spacing = ResourceHelper.getDimensionPixelSize(DimenRes2.SPACING);
    }

    /**
     * Unless the mode is EXACTLY, the height is
     * the dot diameter plus vertical padding plus 1, capped under AT_MOST. Example: radius 6 with
     * padding 4 and 4 gives 21.
     */
    public final int measureHeight(int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode != View.MeasureSpec.EXACTLY) {
            int result = (int) (this.radius * 2.0f + getPaddingTop() + getPaddingBottom() + 1.0f);
            if (specMode != View.MeasureSpec.AT_MOST) {
                return result;
            }
            return Math.min(result, specSize);
        }
        return specSize;
    }

    public final int measureWidth(int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        // Without a pager, or under EXACTLY, the spec size is returned unchanged.
        if (specMode != View.MeasureSpec.EXACTLY && this.viewPager != null) {
            int count = this.viewPager.getAdapter().getCount();
            float padding = getPaddingLeft() + getPaddingRight();
            float dotRadius = this.radius;
            // Example: 3 pages, radius 6 and no padding give 0 + 36 + 12 + 1 = 49, capped under
            // AT_MOST.
            int result = (int) (padding + count * 2 * dotRadius + (count - 1) * dotRadius + 1.0f);
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
            return result;
        }
        return specSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.viewPager != null) {
            int count = this.viewPager.getAdapter().getCount();
            int width = getWidth();
            int height = getHeight();
            // Centre-to-centre distance between neighbouring dots.
            float dotPitch = this.radius + this.spacing;
            float fullWidth = dotPitch * (count - 1);
            int centreX = width / 2;
            // Centres the row. Width 100, 3 dots, radius 6 and spacing 10 give a pitch of 16, a
            // row span of 32 and centres at 34, 50 and 66.
            float leftX = centreX - (fullWidth / 2.0f);
            int centreY = height / 2;
            Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            unselectedPaint.setColor(this.unselectedColor);
            int dotIndex = 0;
            while (dotIndex < count) {
                canvas.drawCircle((dotIndex * dotPitch) + leftX, centreY, this.radius, unselectedPaint);
                dotIndex++;
            }
            Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            selectedPaint.setColor(this.selectedColor);
            // Drawn after all the other dots, so it covers the unselected dot at the same
            // position.
            canvas.drawCircle(leftX + (this.currentPosition * dotPitch), centreY, this.radius, selectedPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Requires setViewPager first, because the pager is dereferenced directly. The highlight
     * updates at once rather than waiting for the pager's callback.
     */
    public void setCurrentItem(int item) {
        this.viewPager.setCurrentItem(item);
        this.currentPosition = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public SliderIndicatorFragment(Context context) {
        super(context, null, 0);
        this.selectedColor = ResourceHelper.getColor2(ColorRes2.SELECTED);
        this.unselectedColor = ResourceHelper.getColor2(ColorRes2.UNSELECTED);
        this.radius = ResourceHelper.getDimensionPixelSize(DimenRes2.RADIUS);
        this.spacing = ResourceHelper.getDimensionPixelSize(DimenRes2.SPACING);
    }

    public void setViewPager(ViewPager view) {
        this.viewPager = view;
        // Uses the pager's setOnPageChangeListener, so it replaces any listener set that way. Code
        // that needs page events should register through this class instead.
        view.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPosition = position;
        invalidate();
        // Forwarding happens after the redraw request, and only when a listener is set.
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only forwards the event; the dot position changes only in onPageScrolled and
        // setCurrentItem.
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageSelected(position);
        }
    }
}
