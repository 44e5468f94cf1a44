package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Card background drawn as a filled rounded rectangle; the platform draws the shadow from its
 * outline. The bounds can be inset by the shadow padding so the shadow fits inside the view.
 */
@RequiresApi(21)
public class RoundedBackground extends Drawable {
    public float radius;
    public final Paint paint;
    public final RectF boundsF;
    public final Rect boundsI;
    public float padding;
    public boolean insetForPadding = false;
    public boolean insetForRadius = true;
    public ColorStateList background;

    public RoundedBackground(ColorStateList backgroundColor, float radius) {
        this.radius = radius;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        setBackground(backgroundColor);
        this.boundsF = new RectF();
        this.boundsI = new Rect();
    }

    public final void setBackground(ColorStateList color) {
        // A null color draws transparent.
        this.background = color == null ? ColorStateList.valueOf(0) : color;
        this.paint.setColor(this.background.getColorForState(getState(), this.background.getDefaultColor()));
    }

    /**
     * Stores the shadow padding and whether the bounds are inset by it, horizontally always and
     * vertically 1.5 times, plus the corner part when insetForRadius is set.
     */
    public void setShadowSize(float padding, boolean insetForPadding, boolean insetForRadius) {
        if (padding == this.padding && this.insetForPadding == insetForPadding && this.insetForRadius == insetForRadius) {
            return;
        }
        this.padding = padding;
        this.insetForPadding = insetForPadding;
        this.insetForRadius = insetForRadius;
        updateBounds(null);
        invalidateSelf();
    }

    public float getMaxElevation() {
        return this.padding;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(this.boundsF, this.radius, this.radius, this.paint);
    }

    public final void updateBounds(@Nullable Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        this.boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        this.boundsI.set(bounds);
        if (this.insetForPadding) {
            float vInset = ShadowMath.calculateVerticalPadding(this.padding, this.radius, this.insetForRadius);
            float hInset = ShadowMath.calculateHorizontalPadding(this.padding, this.radius, this.insetForRadius);
            this.boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            // The float bounds follow the rounded integer ones, so outline and drawing agree.
            this.boundsF.set(this.boundsI);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(this.boundsI, this.radius);
    }

    public void setRadius(float radius) {
        if (radius == this.radius) {
            return;
        }
        this.radius = radius;
        updateBounds(null);
        invalidateSelf();
    }

    public float getRadius() {
        return this.radius;
    }

    public void setColor(@Nullable ColorStateList color) {
        setBackground(color);
        invalidateSelf();
    }

    public ColorStateList getBackgroundColor() {
        return this.background;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // The rounded corners are transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        int newColor = this.background.getColorForState(stateSet, this.background.getDefaultColor());
        boolean changed = newColor != this.paint.getColor();
        if (changed) {
            this.paint.setColor(newColor);
        }
        return changed;
    }

    @Override
    public boolean isStateful() {
        return this.background.isStateful() || super.isStateful();
    }
}
