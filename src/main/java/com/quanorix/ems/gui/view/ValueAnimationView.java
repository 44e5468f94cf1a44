/*
 * Draws frames from an AnimationConfig, driven by a ValueAnimator built from that config.
 * setConfig clears the old animation and requests layout. When onMeasure then sees a size
 * different from the stored one, it passes the size to the config and starts a new animator. Each
 * update stores the animated value and invalidates, and onDraw hands that value to the config.
 */
package com.quanorix.ems.gui.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ValueAnimationView extends View {

    public interface AnimationConfig {
        TimeInterpolator getInterpolator();
        float[] getValues();
        long getDuration();
        int getRepeatCount();
        int getRepeatMode();
        void setSize(int width, int height);
        void drawFrame(Canvas canvas, float value);
    }

    public ValueAnimator animator;
    public float value;
    public int measuredWidth;
    public int measuredHeight;
    public AnimationConfig config;

    public ValueAnimationView(Context context) {
        this(context, null);
    }

    public ValueAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setConfig(AnimationConfig config) {
        reset();

        // Zeroing the stored size makes the next onMeasure see a change unless the view measures 0
        // by 0.
        measuredWidth = measuredHeight = 0;
        this.config = config;
        requestLayout();
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator.removeUpdateListener(updateListener);
            animator = null;
        }
        // With config null, onDraw draws nothing and onMeasure starts no animation.
        config = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (config != null)
            config.drawFrame(canvas, value);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are used as they are, whatever the mode.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(w, h);

        // Restarts only on a real size change, so repeated measure passes keep the running
        // animation.
        if (config != null && (measuredWidth != w || measuredHeight != h)) {
            measuredWidth = w;
            measuredHeight = h;

            config.setSize(measuredWidth, measuredHeight);
            startAnimation();
        }
    }

    public final void startAnimation() {
        if (animator != null) {
            animator.cancel();
            animator.removeUpdateListener(updateListener);
        }

        // Needs config to be set, which the only caller, onMeasure, checks. For example, values
        // {0, 1} with a duration of 1000 move the value from 0 to 1 over one second.
        animator = ValueAnimator.ofFloat(config.getValues());
        animator.setInterpolator(config.getInterpolator());
        animator.setDuration(config.getDuration());
        animator.setRepeatMode(config.getRepeatMode());
        animator.setRepeatCount(config.getRepeatCount());
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            value = (float) animation.getAnimatedValue();
            invalidate();
        }
    };

}
