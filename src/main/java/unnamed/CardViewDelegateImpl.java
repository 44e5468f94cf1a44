/*
 * Implements the card view operations by keeping all of their state in a RoundRectDrawable
 * installed as the host's background, so every getter and setter casts that background back and
 * reads or writes it. initialize must run first, because it creates and installs the drawable that
 * the other methods fetch. Changes that can move the drawable's padding or minimum size (corner
 * radius, maximum elevation, attachment) are followed by updatePadding, which copies them onto the
 * host. createDrawableCallbacks sets the static drawing routine that RoundRectDrawable uses.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public class CardViewDelegateImpl implements CardViewDelegate {
    /**
     * Scratch rectangle for the corner arcs, reset on every draw; the static callback captures
     * this instance, so all drawables drawn through it share this one rectangle.
     */
    public final RectF cornerRect = new RectF();

    @Override
    public float getRadius(DrawableHost drawableHost) {
        return getDrawable(drawableHost).getCornerRadius();
    }

    @Override
    public ColorStateList getBackgroundColor(DrawableHost drawableHost) {
        return getDrawable(drawableHost).getColor();
    }

    @Override
    public void initialize(DrawableHost drawableHost, Context context, ColorStateList colorStateList, float f, float f2, float f3) {
        RoundRectDrawable createDrawable = createDrawable(context, colorStateList, f, f2, f3);
        // Corner padding follows whether the host reports itself attached; recalculatePadding
        // reapplies the same rule later.
        createDrawable.setAddPaddingForCorners(drawableHost.isAttached());
        drawableHost.setBackground(createDrawable);
        // Runs after setBackground because updatePadding reads the drawable back from the host.
        updatePadding(drawableHost);
    }

    @Override
    public void release(DrawableHost drawableHost) {
    }

    @Override
    public void setRadius(DrawableHost drawableHost, float f) {
        getDrawable(drawableHost).setCornerRadius(f);
        updatePadding(drawableHost);
    }

    @Override
    public float getElevation(DrawableHost drawableHost) {
        return getDrawable(drawableHost).getElevation();
    }

    @Override
    public void updatePadding(DrawableHost drawableHost) {
        Rect rect = new Rect();
        getDrawable(drawableHost).getPadding(rect);
        // Rounds the fractional minimum sizes up, so 10.2 becomes 11 and the host is never smaller
        // than the drawable needs.
        drawableHost.setSize((int) Math.ceil(getMinWidth(drawableHost)), (int) Math.ceil(getMinHeight(drawableHost)));
        drawableHost.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void createDrawableCallbacks() {
        // Draws the rounded rectangle from four quarter arcs and the rectangles between them
        RoundRectDrawable.drawCallback = new RoundRectDrawable.DrawCallback() {
            @Override
            public void draw(Canvas canvas, RectF rectF, float f, Paint paint) {
                float f2 = 2.0f * f;
                // Distance between the centres of two horizontally adjacent corners, that is
                // rectF.width() - 2 * f3. For a 100 x 60 rect with f = 8, f3 = 8.5 and width = 83,
                // so centres lie at x = 8.5 and 91.5.
                float width = (rectF.width() - f2) - 1.0f;
                float height = (rectF.height() - f2) - 1.0f;
                // Radii below 1 draw no arcs; only the middle band is painted, which for f = 0 is
                // the whole rect.
                if (f >= 1.0f) {
                    float f3 = f + 0.5f;
                    CardViewDelegateImpl.this.cornerRect.set(-f3, -f3, f3, f3);
                    int save = canvas.save();
                    canvas.translate(rectF.left + f3, rectF.top + f3);
                    // A 90-degree pie wedge from 180 degrees covers the top-left quadrant around
                    // the origin; each following rotate(90) turns the canvas so the same wedge
                    // lands on the next corner clockwise.
                    canvas.drawArc(CardViewDelegateImpl.this.cornerRect, 180.0f, 90.0f, true, paint);
                    canvas.translate(width, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardViewDelegateImpl.this.cornerRect, 180.0f, 90.0f, true, paint);
                    canvas.translate(height, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardViewDelegateImpl.this.cornerRect, 180.0f, 90.0f, true, paint);
                    canvas.translate(width, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardViewDelegateImpl.this.cornerRect, 180.0f, 90.0f, true, paint);
                    // Undoes all translations and rotations before the straight edges are drawn in
                    // unrotated coordinates.
                    canvas.restoreToCount(save);
                    // Top strip between the two upper corners, f3 tall and widened by 1 on each
                    // side to overlap the arcs.
                    canvas.drawRect((rectF.left + f3) - 1.0f, rectF.top, (rectF.right - f3) + 1.0f, rectF.top + f3, paint);
                    canvas.drawRect((rectF.left + f3) - 1.0f, rectF.bottom - f3, (rectF.right - f3) + 1.0f, rectF.bottom, paint);
                }
                // Full-width middle band from top + f to bottom - f; it overlaps the top and
                // bottom strips by half a pixel.
                canvas.drawRect(rectF.left, rectF.top + f, rectF.right, rectF.bottom - f, paint);
            }
        };
    }

    @Override
    public float getMaxElevation(DrawableHost drawableHost) {
        return getDrawable(drawableHost).getMaxElevation();
    }

    @Override
    public float getMinHeight(DrawableHost drawableHost) {
        return getDrawable(drawableHost).getMinHeight();
    }

    @Override
    public float getMinWidth(DrawableHost drawableHost) {
        return getDrawable(drawableHost).getMinWidth();
    }

    @Override
    public void setElevation(DrawableHost drawableHost, float f) {
        // Only the drawable changes here; unlike setMaxElevation, the host padding is not
        // recomputed.
        getDrawable(drawableHost).setElevation(f);
    }

    @Override
    public void recalculatePadding(DrawableHost drawableHost) {
        // Re-reads the host's attachment so the corner padding rule is applied again before the
        // padding is copied.
        getDrawable(drawableHost).setAddPaddingForCorners(drawableHost.isAttached());
        updatePadding(drawableHost);
    }

    @Override
    public void setBackgroundColor(DrawableHost drawableHost, @Nullable ColorStateList colorStateList) {
        getDrawable(drawableHost).setColor(colorStateList);
    }

    @Override
    public void setMaxElevation(DrawableHost drawableHost, float f) {
        getDrawable(drawableHost).setMaxElevation(f);
        updatePadding(drawableHost);
    }

    public final RoundRectDrawable createDrawable(Context context, ColorStateList colorStateList, float f, float f2, float f3) {
        return new RoundRectDrawable(context.getResources(), colorStateList, f, f2, f3);
    }

    public final RoundRectDrawable getDrawable(DrawableHost drawableHost) {
        // The cast throws ClassCastException if the host's background is not a RoundRectDrawable.
        return (RoundRectDrawable) drawableHost.getBackground();
    }
}
