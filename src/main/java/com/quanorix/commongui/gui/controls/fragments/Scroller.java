/*
 * Animates a two-dimensional position over time in two modes. startScroll moves a fixed distance
 * over a given duration, using the caller's interpolator or a built-in viscous curve. fling
 * derives the duration and distance from a velocity and reads a precomputed deceleration table.
 * Both modes store start, target and start time in shared instance fields; the caller then calls
 * computeScrollOffset once per frame and reads getCurrY and the other getters. A static
 * initializer fills the spline table and normalizes the viscous curve once per class load.
 */
package com.quanorix.commongui.gui.controls.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class Scroller {
    /**
     * About 2.73. fling uses it in the exponents that turn speed into duration and distance.
     */
    public static float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));
    public static float FLING_FRICTION = 800.0f;
    public static float START_TENSION = 0.4f;
    public static float INFLEXION = 1.0f - 0.4f;
    /**
     * Position samples at t = 0, 0.01, ..., 1. Fling mode interpolates linearly between
     * neighbouring samples.
     */
    public static final float[] SPLINE_POSITION = new float[101];
    public static float SPLINE_TIME_SCALE;
    public static float SPLINE_DISTANCE_SCALE;
    /**
     * 0 after startScroll and 1 after fling; selects the branch taken in computeScrollOffset.
     */
    public int mode;
    public int startX;
    public int startY;
    public int finalX = 0;
    public int finalY = 0;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public int currX;
    public int currY;
    public long startTime = 0;
    public int duration;
    public float durationReciprocal;
    public float deltaX;
    public float deltaY;
    public float currVelocity;
    /**
     * Starts true, so computeScrollOffset returns false until a scroll or fling is started.
     */
    public boolean finished = true;
    public Interpolator interpolator;
    public final float physicalCoeff;
    public float deceleration;
    /**
     * When true, a fling started while another is still running adds the remaining velocity if the
     * directions agree.
     */
    public boolean flywheel;

    // Precomputes the spline positions by bisection.
    static {
        // xMin carries over between samples, so each bisection starts from the previous sample's
        // root.
        float xMin = 0.0f;
        int i = 0;
        while (i <= 100) {
            float x = i / 100.0f;
            float xMax = 1.0f;
            while (true) {
                float mid = ((xMax - xMin) / 2.0f) + xMin;
                float coef = 1.0f - mid;
                float tension = 3.0f * mid * coef;
                float tension2 = ((coef * START_TENSION) + (INFLEXION * mid)) * tension;
                float cube = mid * mid * mid;
                float position = tension2 + cube;
                // Bisection stops when the curve at mid is within 1e-05 of the target i/100. The
                // value stored is a second expression, 3*mid*(1-mid) + mid^3, evaluated at that
                // root.
                if (Math.abs(position - x) < 1e-05) {
                    SPLINE_POSITION[i] = tension + cube;
                    i++;
                    break;
                }
                if (position > x) {
                    xMax = mid;
                    continue;
                }
                xMin = mid;
            }
        }
        // Sample 100 is set to exactly 1, so a fling ends at its computed target.
        SPLINE_POSITION[100] = 1.0f;
        SPLINE_TIME_SCALE = 8.0f;
        // viscousFluid reads the scale, so it starts at 1 before being normalized
        SPLINE_DISTANCE_SCALE = 1.0f;
        // With scale 1, viscousFluid(1) is about 0.99942, so the scale becomes about 1.00058 and
        // viscousFluid(1) then returns 1.
        SPLINE_DISTANCE_SCALE = 1.0f / viscousFluid(1.0f);
    }

    public Scroller(Context context) {
        this(context, null);
    }

    public Scroller(Context context, Interpolator interpolator) {
        // Flywheel behaviour is on for apps targeting API level 11 or later.
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= 11);
    }

    public Scroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.interpolator = interpolator;
        // Density 2 gives 320. Deceleration scales with this value, so currentVelocity decays
        // faster in pixels on denser screens.
        this.physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f;
        this.deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    /**
     * Maps x in [0,1] onto a curve from 0 to 1. x is scaled by 8; below 1 the curve is x2 - (1 -
     * e^-x2), and above it approaches 1 exponentially. Both pieces meet at 1/e when x2 is 1.
     * Example: x = 0.5 gives x2 = 4 and a result of about 0.969.
     */
    public static float viscousFluid(float x) {
        float x2 = SPLINE_TIME_SCALE * x;
        if (x2 < 1.0f) {
            return (x2 - (1.0f - ((float) Math.exp(-x2)))) * SPLINE_DISTANCE_SCALE;
        }
        return (((1.0f - ((float) Math.exp(1.0f - x2))) * 0.63212055f) + 0.36787945f) * SPLINE_DISTANCE_SCALE;
    }

    public final float computeDeceleration(float friction) {
        return this.physicalCoeff * 386.0878f * friction;
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX + dx;
        this.finalY = startY + dy;
        this.deltaX = dx;
        this.deltaY = dy;
        // A zero duration makes this value infinite, but computeScrollOffset then takes the
        // time-up branch at once and jumps to the target.
        this.durationReciprocal = 1.0f / this.duration;
    }

    /**
     * Returns true while animating and also on the call that reaches the end; it returns false
     * only once the scroll is already finished. Each call that returns true updates currX and
     * currY.
     */
    public boolean computeScrollOffset() {
        if (this.finished) {
            return false;
        }
        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
        int totalDuration = this.duration;
        if (timePassed < totalDuration) {
            switch (this.mode) {
                case 0:
                    // Example: dx 100 over 200 ms. At 100 ms x is 0.5, the viscous curve gives
                    // about 0.969, and currX becomes startX + 97.
                    float x = timePassed * this.durationReciprocal;
                    Interpolator interpolator = this.interpolator;
                    float distanceCoef = interpolator == null ? viscousFluid(x) : interpolator.getInterpolation(x);
                    this.currX = this.startX + Math.round(this.deltaX * distanceCoef);
                    this.currY = this.startY + Math.round(distanceCoef * this.deltaY);
                    break;
                case 1:
                    // Since timePassed < duration, t < 1, so index is at most 99 and nextIndex
                    // stays inside the 101-entry table. Example: t = 0.255 interpolates halfway
                    // between samples 25 and 26.
                    float t = (float) timePassed / totalDuration;
                    int index = (int) (t * 100.0f);
                    float t_inf = index / 100.0f;
                    int nextIndex = index + 1;
                    float d_inf = SPLINE_POSITION[index];
                    float distanceCoef2 = d_inf + (t - t_inf) / (nextIndex / 100.0f - t_inf) * (SPLINE_POSITION[nextIndex] - d_inf);
                    int originX = this.startX;
                    this.currX = Math.min(originX + Math.round((this.finalX - originX) * distanceCoef2), this.maxX);
                    this.currX = Math.max(this.currX, this.minX);
                    int originY = this.startY;
                    this.currY = Math.min(originY + Math.round(distanceCoef2 * (this.finalY - originY)), this.maxY);
                    int min = Math.max(this.currY, this.minY);
                    this.currY = min;
                    // Ends early once both axes reach their clamped targets.
                    if (this.currX == this.finalX && min == this.finalY) {
                        this.finished = true;
                        break;
                    }
                    break;
            }
        } else {
            // Once the duration has passed, the position snaps to the target and the scroll is
            // marked finished, but this call still returns true.
            this.currX = this.finalX;
            this.currY = this.finalY;
            this.finished = true;
        }
        return true;
    }

    @SuppressLint("FloatMath")
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Adds the current decaying speed, split along the previous fling's direction, only when
        // each axis's sign matches the new velocity.
        if (this.flywheel && !this.finished) {
            float currentVel = currentVelocity();
            float xvel = this.finalX - this.startX;
            float yvel = this.finalY - this.startY;
            float mag = (float) Math.sqrt((xvel * xvel) + (yvel * yvel));
            float xvel2 = (xvel / mag) * currentVel;
            float yvel2 = (yvel / mag) * currentVel;
            if (Math.signum(velocityX) == Math.signum(xvel2) && Math.signum(velocityY) == Math.signum(yvel2)) {
                velocityX = (int) (velocityX + xvel2);
                velocityY = (int) (velocityY + yvel2);
            }
        }
        this.mode = 1;
        this.finished = false;
        float speed = (float) Math.sqrt((velocityX * velocityX) + (velocityY * velocityY));
        this.currVelocity = speed;
        // Example: speed 2000 gives 0.4 * 2000 / 800 = 1, so log is 0. The duration is then 1000
        // ms, and the exponential factor is 1, giving a total distance of 800 px.
        double log = Math.log(START_TENSION * speed / FLING_FRICTION);
        this.duration = (int) (Math.exp(log / (DECELERATION_RATE - 1.0d)) * 1000.0d);
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // Unit direction of the fling. With zero speed the log is negative infinity, so duration
        // and distance both come out 0; the coefficient 1 only avoids dividing by zero.
        float coeffX = speed == 0.0f ? 1.0f : velocityX / speed;
        float coeffY = speed != 0.0f ? velocityY / speed : 1.0f;
        double exp = Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0d) * log);
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        float totalDistance = (int) (FLING_FRICTION * exp);
        // Targets are clamped to the bounds, and computeScrollOffset clamps every frame to the
        // same bounds.
        this.finalX = Math.min(this.startX + Math.round(coeffX * totalDistance), this.maxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.finalY = Math.min(Math.round(totalDistance * coeffY) + this.startY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
    }

    public final int getCurrY() {
        return this.currY;
    }

    public float currentVelocity() {
        // Decays linearly from the fling's start speed at half the deceleration per second of
        // elapsed time. After 1000 ms it has dropped by deceleration / 2.
        return this.currVelocity - ((this.deceleration * timePassed()) / 2000.0f);
    }

    public final int getStartY() {
        return this.startY;
    }

    public final int getFinalY() {
        return this.finalY;
    }
}
