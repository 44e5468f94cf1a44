package com.quanorix.ems.activation.newgui.common.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.ResourceHelper;

/**
 * Represents the page indicator dots of a ViewPager.
 */
public class SliderIndicatorComponent extends PageComponent implements ViewPager.OnPageChangeListener {
    /**
     * Page index where the selected dot is drawn. It is updated on scroll and by setCurrentItem.
     */
    public int currentPosition;
    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public Paint defaultPaint;
    public Paint selectedPaint;
    /**
     * Used as the dot radius, so each dot spans 2 * indicatorSize.
     */
    public float indicatorSize = ResourceHelper.getDimensionPixelSize(R.dimen.slider_indicator_size);
    public float indicatorPadding = ResourceHelper.getDimensionPixelSize(R.dimen.slider_padding);

    public SliderIndicatorComponent(Context context) {
        super(context, null, 0);
        initPaints();
    }

    public SliderIndicatorComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint.setColor(ResourceHelper.getColor2(R.color.slider_indicator_default));
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(ResourceHelper.getColor2(R.color.slider_indicator_selected));
        // A FrameLayout skips onDraw unless told otherwise; the dots are drawn there.
        setWillNotDraw(false);
    }

    public final int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            int result = specSize;
            if (viewPager != null) {
                // The pager must have an adapter by the time this view is measured.
                int itemsCount = viewPager.getAdapter().getCount();

                float paddings = getPaddingLeft() + getPaddingRight();
                float circlesSize = 2 * itemsCount * indicatorSize;
                float margins = indicatorPadding * (itemsCount - 1);
                // Example: 3 items, radius 4, dot padding 2, no view padding gives 0 + 24 + 4 + 1 = 29 px. The +1
                // covers the fraction the int cast drops.
                result = (int) (paddings + circlesSize + margins + 1);

                if (specMode == MeasureSpec.AT_MOST) {
                    result = Math.min(result, specSize);
                }
            }
            return result;
        }
    }

    public final int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            // One dot diameter plus padding. For example, radius 4 with no padding gives 9 px.
            int result = (int) (getPaddingTop() + getPaddingBottom() + 2 * indicatorSize + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
            return result;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the page index is kept, not the offset, so the selected dot jumps between positions
        // instead of sliding.
        currentPosition = position;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager != null) {
            int itemCount = viewPager.getAdapter().getCount();

            if (itemCount > 0) {
                int halfViewHeight = getHeight() / 2;
                float halfViewWidth = getWidth() / 2.0F;
                // Example: 3 dots, radius 4, padding 2 gives a row of 24 + 4 = 28 px, starting 14
                // px left of the centre.
                float rowWidth = 2 * itemCount * indicatorSize + (itemCount - 1) * indicatorPadding;
                float rowStart = halfViewWidth - (rowWidth / 2);

                for (int i = 0; i < itemCount; i++) {
                    // Each dot's centre is one radius in from its left edge. For i = 1, radius 4
                    // and padding 2, that is rowStart + 12 + 2.
                    float xPosition = ((2 * i) + 1) * indicatorSize + rowStart + i * indicatorPadding;
                    canvas.drawCircle(xPosition, halfViewHeight, indicatorSize, defaultPaint);
                }

                // Drawn after the default dots so the selected colour covers the dot at
                // currentPosition.
                float xPosition = rowStart + ((2 * currentPosition) + 1) * indicatorSize + currentPosition * indicatorPadding;
                canvas.drawCircle(xPosition, halfViewHeight, indicatorSize, selectedPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }


    public void setCurrentItem(int item) {
        // Requires setViewPager to have been called first.
        viewPager.setCurrentItem(item);
        currentPosition = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Pager events reach pageChangeListener only through this view's forwarding methods.
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }
}
