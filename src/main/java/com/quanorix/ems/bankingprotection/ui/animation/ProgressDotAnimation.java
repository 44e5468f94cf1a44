/*
 * Draws a dot that slides across the view's width while fading in and out, repeating without end.
 * buildAnimators drops old dots and animators and creates a Dot drawable with an x-translation and
 * an alpha animator played together. The animators write through Dot.setX and Dot.setAlpha, which
 * invalidate the view so onDraw repaints every dot. Builds happen when the width changes, or when
 * the duration is set once a width is known. Animators start after a build and on attach, and are
 * cancelled on detach.
 */
package com.quanorix.ems.bankingprotection.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

public class ProgressDotAnimation extends View {
    public final long duration;
    public final double delayUnit;
    public int width;
    public ArrayList<Dot> dots = new ArrayList<>();
    /**
     * Holds one AnimatorSet per dot; it is empty until the first build, so start and cancel loops
     * do nothing before then.
     */
    public final List<Animator> animators = new ArrayList<>();
    /**
     * The constructor reads this default into the final fields duration and delayUnit. The
     * animators read the current value at each build, so setAnimationDuration changes their speed.
     */
    public double animationDuration = 500d;

    public ProgressDotAnimation(Context context) {
        this(context, null);
    }

    public final void rebuildAnimations() {
        buildAnimators();
    }

    public final void buildAnimators() {
        // Cancelling before the lists are cleared stops old animators from writing to dots that
        // are about to be dropped.
        for (Animator animator : animators) {
            animator.cancel();
        }
        dots.clear();
        animators.clear();

        // The loop runs once, with i = 1.
        for (int i = 1; i <= 1; i += 1) {
            // With i = 1 the dot starts at x 26, ends at width - 15 and has no start delay; for a
            // width of 300 it travels from 26 to 285.
            int startX = 1 + i * 20 + i * 5;
            final int endX = width - (10 + (1 - i) * 20 + i * 5);
            final long delay = (long) ((1 - i) * this.delayUnit);
            // y stays at 21 and draw uses a radius of 10, so the dot spans y 11 to 31.
            final Dot dot = new Dot(startX, 21.0f);
            dot.setCallback(this);

            dots.add(dot);

            // The "x" property is set by reflection through Dot.setX, which is why that method
            // carries @Keep.
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(
                    dot,
                    "x",
                    startX,
                    endX
            );

            translationAnimator.setDuration((long) this.animationDuration);
            translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            translationAnimator.setStartDelay(delay);
            translationAnimator.setRepeatMode(ValueAnimator.RESTART);
            translationAnimator.setRepeatCount(ValueAnimator.INFINITE);

            // Each cycle goes 0 to 255 and back to 0, so the dot is fully opaque halfway through
            // its travel and invisible at both ends.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(
                    dot,
                    "alpha",
                    0,
                    255,
                    0
            );

            alphaAnimator.setDuration((long) this.animationDuration);
            alphaAnimator.setInterpolator(new LinearInterpolator());
            alphaAnimator.setStartDelay(delay);
            alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    translationAnimator,
                    alphaAnimator
            );

            animators.add(animatorSet);
        }

        startAnimators();
    }

    public void startAnimators() {
        for (Animator animator : animators) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the animators, so they are restarted here on reattach.
        startAnimators();
    }

    @Override
    protected void onDetachedFromWindow() {
        for (Animator animator : animators) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (Dot dot : dots) {
            dot.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The first layout moves the width from 0 and triggers the first build; layouts with an
        // unchanged width keep the running animators.
        if (width != w) {
            this.width = w;
            rebuildAnimations();
        }
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        // With no width yet there is nothing to build; the new duration is used at the first
        // onSizeChanged.
        if (width != 0) {
            rebuildAnimations();
        }
    }

    public ProgressDotAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressDotAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Field initializers run before this body, so animationDuration is 500 here, giving
        // delayUnit 500.0 and duration 500.
        this.delayUnit = this.animationDuration / 1d;
        this.duration = (long) (this.animationDuration / 1d);
    }

    public class Dot extends Drawable {
        public float x;
        public Paint paint;
        public float y;

        public Dot(float x, float y) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.x = x;
            this.y = y;

            paint.setColor(getResources().getColor(R.color.eset_bright_turquoise));
            // The dot starts invisible until the alpha animator raises it.
            paint.setAlpha(0);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            canvas.drawCircle(x, y, 10f, paint);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }

        @Override
        public void setAlpha(int alpha) {
            // Skips the repaint when the value is unchanged. It invalidates the host view
            // directly, which onDraw then repaints.
            if (alpha != paint.getAlpha()) {
                paint.setAlpha(alpha);
                ProgressDotAnimation.this.invalidate();
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            // invalidateSelf reaches the view through the callback set in buildAnimators.
            invalidateSelf();
        }

        @Keep
        public void setX(float x) {
            this.x = x;
            ProgressDotAnimation.this.invalidate();
        }
    }
}
