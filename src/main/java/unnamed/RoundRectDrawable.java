package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

/**
 * Card background that draws its own shadow: gradient corners and edges around a rounded
 * rectangle drawn through drawCallback. The shadow is drawn 1.5 times larger below the card.
 */
public class RoundRectDrawable extends Drawable {

    /** Draws the rounded rectangle of the card body. */
    public interface DrawCallback {
        void draw(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }

    /** Set once before any card draws, by CardViewDelegate.createDrawableCallbacks. */
    public static DrawCallback drawCallback;

    public final int insetShadow;
    public final Paint paint;
    public final Paint cornerShadowPaint;
    public final Paint edgeShadowPaint;
    public final RectF cardBounds;
    public float cornerRadius;
    public Path cornerShadowPath;
    public float rawMaxShadowSize;
    public float shadowSize;
    public float rawShadowSize = -1;
    public ColorStateList background;
    // Set when the shadow shapes must be rebuilt before the next draw.
    public boolean dirty = true;
    public final int shadowStartColor;
    public final int shadowEndColor;
    public boolean addPaddingForCorners = true;

    public RoundRectDrawable(Resources resources, ColorStateList backgroundColor, float radius, float shadowSize, float maxShadowSize) {
        this.shadowStartColor = resources.getColor(R.color.cardview_shadow_start_color);
        this.shadowEndColor = resources.getColor(R.color.cardview_shadow_end_color);
        this.insetShadow = resources.getDimensionPixelSize(R.dimen.cardview_compat_inset_shadow);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        setBackground(backgroundColor);
        this.cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.cornerShadowPaint.setStyle(Paint.Style.FILL);
        this.cornerRadius = (int) (radius + .5f);
        this.cardBounds = new RectF();
        this.edgeShadowPaint = new Paint(this.cornerShadowPaint);
        this.edgeShadowPaint.setAntiAlias(false);
        setShadowSize(shadowSize, maxShadowSize);
    }

    public final void setBackground(ColorStateList color) {
        // A null color draws transparent.
        this.background = color == null ? ColorStateList.valueOf(0) : color;
        this.paint.setColor(this.background.getColorForState(getState(), this.background.getDefaultColor()));
    }

    /** Rounds to the nearest integer, then down to an even one, so the shadow splits evenly. */
    public final int toEven(float value) {
        int i = (int) (value + .5f);
        if (i % 2 == 1) {
            return i - 1;
        }
        return i;
    }

    public void setAddPaddingForCorners(boolean addPaddingForCorners) {
        this.addPaddingForCorners = addPaddingForCorners;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.cornerShadowPaint.setAlpha(alpha);
        this.edgeShadowPaint.setAlpha(alpha);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.dirty = true;
    }

    /**
     * Negative sizes are refused. A shadow larger than the maximum is clipped to it.
     */
    public final void setShadowSize(float shadowSize, float maxShadowSize) {
        if (shadowSize < 0f) {
            throw new IllegalArgumentException("Invalid shadow size " + shadowSize + ". Must be >= 0");
        }
        if (maxShadowSize < 0f) {
            throw new IllegalArgumentException("Invalid max shadow size " + maxShadowSize + ". Must be >= 0");
        }
        shadowSize = toEven(shadowSize);
        maxShadowSize = toEven(maxShadowSize);
        if (shadowSize > maxShadowSize) {
            shadowSize = maxShadowSize;
        }
        if (this.rawShadowSize == shadowSize && this.rawMaxShadowSize == maxShadowSize) {
            return;
        }
        this.rawShadowSize = shadowSize;
        this.rawMaxShadowSize = maxShadowSize;
        this.shadowSize = (int) (shadowSize * ShadowMath.SHADOW_MULTIPLIER + this.insetShadow + .5f);
        this.dirty = true;
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        int vOffset = (int) Math.ceil(ShadowMath.calculateVerticalPadding(this.rawMaxShadowSize, this.cornerRadius, this.addPaddingForCorners));
        int hOffset = (int) Math.ceil(ShadowMath.calculateHorizontalPadding(this.rawMaxShadowSize, this.cornerRadius, this.addPaddingForCorners));
        padding.set(hOffset, vOffset, hOffset, vOffset);
        return true;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        int newColor = this.background.getColorForState(stateSet, this.background.getDefaultColor());
        if (this.paint.getColor() == newColor) {
            return false;
        }
        this.paint.setColor(newColor);
        this.dirty = true;
        invalidateSelf();
        return true;
    }

    @Override
    public boolean isStateful() {
        return (this.background != null && this.background.isStateful()) || super.isStateful();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setCornerRadius(float radius) {
        if (radius < 0f) {
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        }
        radius = (int) (radius + .5f);
        if (this.cornerRadius == radius) {
            return;
        }
        this.cornerRadius = radius;
        this.dirty = true;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.dirty) {
            buildComponents(getBounds());
            this.dirty = false;
        }
        // The card body is lifted by half the shadow, so more shadow shows below it.
        canvas.translate(0, this.rawShadowSize / 2);
        drawShadow(canvas);
        canvas.translate(0, -this.rawShadowSize / 2);
        drawCallback.draw(canvas, this.cardBounds, this.cornerRadius, this.paint);
    }

    public final void drawShadow(Canvas canvas) {
        final float edgeShadowTop = -this.cornerRadius - this.shadowSize;
        final float inset = this.cornerRadius + this.insetShadow + this.rawShadowSize / 2;
        final boolean drawHorizontalEdges = this.cardBounds.width() - 2 * inset > 0;
        final boolean drawVerticalEdges = this.cardBounds.height() - 2 * inset > 0;
        // Each corner is the same path rotated by 90 degrees; the edge between two corners is a
        // rectangle with a linear gradient.
        // LT
        int saved = canvas.save();
        canvas.translate(this.cardBounds.left + inset, this.cardBounds.top + inset);
        canvas.drawPath(this.cornerShadowPath, this.cornerShadowPaint);
        if (drawHorizontalEdges) {
            canvas.drawRect(0, edgeShadowTop, this.cardBounds.width() - 2 * inset, -this.cornerRadius, this.edgeShadowPaint);
        }
        canvas.restoreToCount(saved);
        // RB
        saved = canvas.save();
        canvas.translate(this.cardBounds.right - inset, this.cardBounds.bottom - inset);
        canvas.rotate(180f);
        canvas.drawPath(this.cornerShadowPath, this.cornerShadowPaint);
        if (drawHorizontalEdges) {
            canvas.drawRect(0, edgeShadowTop, this.cardBounds.width() - 2 * inset, -this.cornerRadius + this.shadowSize, this.edgeShadowPaint);
        }
        canvas.restoreToCount(saved);
        // LB
        saved = canvas.save();
        canvas.translate(this.cardBounds.left + inset, this.cardBounds.bottom - inset);
        canvas.rotate(270f);
        canvas.drawPath(this.cornerShadowPath, this.cornerShadowPaint);
        if (drawVerticalEdges) {
            canvas.drawRect(0, edgeShadowTop, this.cardBounds.height() - 2 * inset, -this.cornerRadius, this.edgeShadowPaint);
        }
        canvas.restoreToCount(saved);
        // RT
        saved = canvas.save();
        canvas.translate(this.cardBounds.right - inset, this.cardBounds.top + inset);
        canvas.rotate(90f);
        canvas.drawPath(this.cornerShadowPath, this.cornerShadowPaint);
        if (drawVerticalEdges) {
            canvas.drawRect(0, edgeShadowTop, this.cardBounds.height() - 2 * inset, -this.cornerRadius, this.edgeShadowPaint);
        }
        canvas.restoreToCount(saved);
    }

    public final void buildShadowCorners() {
        RectF innerBounds = new RectF(-this.cornerRadius, -this.cornerRadius, this.cornerRadius, this.cornerRadius);
        RectF outerBounds = new RectF(innerBounds);
        outerBounds.inset(-this.shadowSize, -this.shadowSize);

        if (this.cornerShadowPath == null) {
            this.cornerShadowPath = new Path();
        } else {
            this.cornerShadowPath.reset();
        }
        this.cornerShadowPath.setFillType(Path.FillType.EVEN_ODD);
        this.cornerShadowPath.moveTo(-this.cornerRadius, 0);
        this.cornerShadowPath.rLineTo(-this.shadowSize, 0);
        // outer arc
        this.cornerShadowPath.arcTo(outerBounds, 180f, 90f, false);
        // inner arc
        this.cornerShadowPath.arcTo(innerBounds, 270f, -90f, false);
        this.cornerShadowPath.close();
        float startRatio = this.cornerRadius / (this.cornerRadius + this.shadowSize);
        this.cornerShadowPaint.setShader(new RadialGradient(0, 0, this.cornerRadius + this.shadowSize,
                new int[]{this.shadowStartColor, this.shadowStartColor, this.shadowEndColor},
                new float[]{0f, startRatio, 1f},
                Shader.TileMode.CLAMP));

        // The edge gradient runs from the card edge outwards, with the same colours as the
        // corners, so edges and corners meet without a seam.
        this.edgeShadowPaint.setShader(new LinearGradient(0, -this.cornerRadius + this.shadowSize, 0,
                -this.cornerRadius - this.shadowSize,
                new int[]{this.shadowStartColor, this.shadowStartColor, this.shadowEndColor},
                new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP));
        this.edgeShadowPaint.setAntiAlias(false);
    }

    public final void buildComponents(Rect bounds) {
        // The card is inset by the maximum shadow, 1.5 times below, so a shadow growing up to
        // the maximum never moves the card.
        final float verticalOffset = this.rawMaxShadowSize * ShadowMath.SHADOW_MULTIPLIER;
        this.cardBounds.set(bounds.left + this.rawMaxShadowSize, bounds.top + verticalOffset,
                bounds.right - this.rawMaxShadowSize, bounds.bottom - verticalOffset);
        buildShadowCorners();
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

    public void setElevation(float size) {
        setShadowSize(size, this.rawMaxShadowSize);
    }

    public void setMaxElevation(float size) {
        setShadowSize(this.rawShadowSize, size);
    }

    public float getElevation() {
        return this.rawShadowSize;
    }

    public float getMaxElevation() {
        return this.rawMaxShadowSize;
    }

    public float getMinWidth() {
        final float content = 2 * Math.max(this.rawMaxShadowSize, this.cornerRadius + this.insetShadow + this.rawMaxShadowSize / 2);
        return content + (this.rawMaxShadowSize + this.insetShadow) * 2;
    }

    public float getMinHeight() {
        final float content = 2 * Math.max(this.rawMaxShadowSize, this.cornerRadius + this.insetShadow
                + this.rawMaxShadowSize * ShadowMath.SHADOW_MULTIPLIER / 2);
        return content + (this.rawMaxShadowSize * ShadowMath.SHADOW_MULTIPLIER + this.insetShadow) * 2;
    }

    public void setColor(@Nullable ColorStateList color) {
        setBackground(color);
        invalidateSelf();
    }

    public ColorStateList getColor() {
        return this.background;
    }
}
