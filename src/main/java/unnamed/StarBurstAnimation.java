/*
 * Draws a burst of star-shaped particles for a value animation that runs linearly from 0 to 5 over
 * the given duration, once. setSize places each particle at a random point inside the view, inset
 * by the particle radius, with a random rotation and a random start delay. drawFrame draws each
 * particle whose own progress, the animation value minus its delay, lies between 0 and 1, growing
 * from nothing to full radius while fading out. setSize has to run before the first frame.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.quanorix.ems.gui.view.ValueAnimationView;

import java.util.Random;

public class StarBurstAnimation implements ValueAnimationView.AnimationConfig {

    public static final int DEFAULT_COLOR = Color.parseColor("#F9B123");

    public static class Particle {
        /**
         * The delay is in animation-value units, not time; a particle with delay 2.5 is visible
         * while the value is between 2.5 and 3.5.
         */
        public float x, y, radius, rotation, delay;

        public static void drawParticle(Particle particle, Canvas canvas, float animationValue, Paint paint) {
            particle.drawWithAlpha(canvas, animationValue, paint);
        }

        public Particle(float positionX, float positionY, float radius, float rotation, float delay) {
            this.x = positionX;
            this.y = positionY;
            this.radius = radius;
            this.rotation = rotation;
            this.delay = delay;
        }

        public final void drawWithAlpha(Canvas canvas, float animationValue, Paint paint) {
            float diff = animationValue - delay;
            // Progress outside 0 to 1 draws nothing. At value 3, a particle with delay 2.5 has
            // progress 0.5, alpha 255 - 127.5 cast to 127, and half its full radius.
            if (diff >= 0 && diff <= 1) {
                paint.setAlpha((int) (0xFF - 0xFF * diff));
                canvas.drawPath(createStarPath(x, y, radius * diff, rotation), paint);
            }
        }

        public final Path createStarPath(float centerX, float centerY, float radius, float rotation) {
            // each vertex lies 144 degrees after the previous one, which traces a five-pointed star
            rotation += 90f;
            // The fill style treats the open contour as closed, so five joined vertices are enough
            // for a filled shape.
            int segmentCount = 5;
            PointF[] outerPoints = new PointF[segmentCount];
            for (int i = 0; i < segmentCount; i++) {
                // The angle is i * 144 + rotation + 90. With rotation 0 the vertices fall at 90,
                // 234, 378, 522 and 666 degrees: the top point, then every second point of a
                // pentagon.
                double angle = Math.toRadians(i * 2 * 72.0F + rotation);
                float x = (float) (centerX + radius * Math.cos(angle));
                // Subtracted because canvas y grows downward, so an angle of 90 points up.
                float y = (float) (centerY - radius * Math.sin(angle));
                outerPoints[i] = new PointF(x, y);
            }

            Path star = new Path();
            for (int i = 0; i < segmentCount; i++) {
                if (i == 0) {
                    star.moveTo(outerPoints[i].x, outerPoints[i].y);
                } else {
                    star.lineTo(outerPoints[i].x, outerPoints[i].y);
                }
            }
            return star;
        }
    }

    public final Particle[] particles;
    public final float particleRadius;
    public final Paint paint;
    public final long duration;

    public StarBurstAnimation() {
        this(10, 30f, DEFAULT_COLOR, 3000);
    }

    public StarBurstAnimation(int particleCount, float particleRadius, int particleColor, long duration) {
        // The array is only filled in setSize, so that must run before drawFrame.
        particles = new Particle[particleCount];
        this.particleRadius = particleRadius;
        this.duration = duration;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(particleColor);
    }

    @Override
    public void setSize(int width, int height) {
        Random rnd = new Random();
        for (int i = 0; i < particles.length; i++) {
            // Positions keep a full particle radius from each edge; for example, width 400 and
            // radius 30 give x between 30 and 370.
            float x = particleRadius + rnd.nextFloat() * (width - 2 * particleRadius);
            float y = particleRadius + rnd.nextFloat() * (height - 2 * particleRadius);
            float rot = rnd.nextFloat() * 360f;
            // Delays lie in [-1, 4), so every unit window ends by value 5. Particles with a
            // negative delay are already partly grown at value 0.
            float delay = -1 + rnd.nextFloat() * 5;
            particles[i] = new Particle(x, y, particleRadius, rot, delay);
        }
    }

    @Override
    public void drawFrame(Canvas canvas, float animationValue) {
        for (Particle particle : particles) {
            Particle.drawParticle(particle, canvas, animationValue, paint);
        }
    }

    /**
     * Linear, so the value maps evenly onto time; with 3000 ms and values 0 to 5, each particle's
     * unit window lasts 600 ms.
     */
    @Override
    public TimeInterpolator getInterpolator() {
        return new LinearInterpolator();
    }

    /**
     * Zero repeats, so the burst plays once and the repeat mode has no effect.
     */
    @Override
    public int getRepeatCount() {
        return 0;
    }

    @Override
    public int getRepeatMode() {
        return 0;
    }

    @Override
    public float[] getValues() {
        return new float[]{0f, 5f};
    }

    @Override
    public long getDuration() {
        return duration;
    }
}
