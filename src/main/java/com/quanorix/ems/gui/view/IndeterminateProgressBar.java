/*
 * Draws an endless row of bars that slide and widen to the right as an indeterminate progress
 * indicator. init reads the bar color and sets up a ValueAnimator that repeats from 1 to 2
 * forever. onLayout picks the bar count and cycle length from the view's width in dp. Each frame
 * only invalidates, and onDraw places every bar from the current animated value while the animator
 * runs, which is only while the view is visible and attached.
 */
package com.quanorix.ems.gui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.R;

/**
 * Simple Indeterminate ProgressBar
 */
public class IndeterminateProgressBar extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final ValueAnimator animator = new ValueAnimator();
    /**
     * Zero until onLayout reports a change, so no bars are drawn before the first layout.
     */
    public int barCount;
    /**
     * Gap in pixels between neighbouring bars, set to 3dp in init.
     */
    public int barWidth;

    public IndeterminateProgressBar(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public IndeterminateProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IndeterminateProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Redraws the bars on every animation frame.
     */
    private void onAnimationFrame(ValueAnimator animation) {
        invalidate();
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        barWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());

        int color = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndeterminateProgressBar, defStyle, 0);
            // White is used when the attribute at index 0 is unset or no attributes are given.
            color = a.getColor(0, Color.WHITE);
            a.recycle();
        }

        paint.setColor(color);

        animator.setFloatValues(1, 2);
        animator.setInterpolator(new ExponentialInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::onAnimationFrame);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn while the animator is idle, for example when the view is hidden.
        if (!animator.isStarted())
            return;

        float v = (float) animator.getAnimatedValue();

        int width = getWidth();
        int height = getHeight();

        // Subtraction binds tighter than the shift, so this is width >> (barCount - 1). With width
        // 1000 and 5 bars it is 62, and every bar is shifted left by that much.
        int start = width >> barCount - 1;

        for (int i = 0; i < barCount; i++) {
            // Bar i starts at width / 2^(i+1) times v, so at v = 2 it reaches where bar i-1 was at
            // v = 1 and the loop has no jump. With width 1000, bar 1 at v = 1.5 spans 375 +
            // barWidth to 750 before the shift.
            float next = (width >> (i + 1)) * v;
            float rightX = i == 0 ? start + width : 2 * next;
            float leftX = next + barWidth;
            canvas.drawRect(leftX - start, 0, rightX - start, height, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!changed)
            return;

        float density = getWidth() / getResources().getDisplayMetrics().density;
        float screenWidthScale = density / 300 - 1;

        // At 360dp the scale is 0.2, giving (int)(1.02 * 5) = 5 bars and a 636 ms cycle.
        barCount = (int) ((1 + 0.1f * screenWidthScale) * 5);
        animator.setDuration((long) ((1 + 0.3f * screenWidthScale) * 600));
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (visibility == View.VISIBLE)
            animator.start();
        else
            animator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == View.VISIBLE && !animator.isStarted())
            animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public static class ExponentialInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            // Maps the elapsed fraction 0..1 to 2^input - 1, also 0..1, so bars start slowly and
            // speed up. An input of 0.5 gives about 0.41.
            return (float) Math.pow(2, input) - 1;
        }
    }

}
