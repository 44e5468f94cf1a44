/*
 * Drawable decorator that passes drawing, state, bounds, level, size, padding, tint and hotspot
 * calls to a wrapped drawable. It registers itself as that drawable's callback, so invalidate and
 * schedule requests from the inner drawable are re-issued as its own. Replacing the wrapped
 * drawable detaches the old one's callback first. Tint, hotspot, mirroring and jump-to-state calls
 * go through DrawableCompat. Most methods dereference the wrapped field directly and expect a
 * non-null drawable to be set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Base implementation of {@link Drawable} that forwards all calls to a wrapped {@link Drawable}
 * instance.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ForwardingDrawable extends Drawable implements Drawable.Callback {

    /**
     * Assigning this field directly skips the callback hand-over that setWrappedDrawable performs.
     */
    public Drawable wrapped;

    public ForwardingDrawable(Drawable drawable) {
        setWrappedDrawable(drawable);
    }

    /**
     * The wrapped Drawable, {@code null} if there is none.
     */
    public Drawable getWrappedDrawable() {
        // Null when the wrapper was built with, or later given, a null drawable.
        return wrapped;
    }

    /**
     * Set a Drawable as the content of this wrapper. If a Drawable has already been wrapped, its
     * callback will be cleared.
     *
     * @param drawable the Drawable to wrap, may be {@code null}
     */
    public void setWrappedDrawable(Drawable drawable) {
        if (wrapped != null) {
            // Detaching the previous drawable stops it from invalidating or scheduling through
            // this wrapper once it has been replaced.
            wrapped.setCallback(null);
        }

        wrapped = drawable;
        if (drawable != null) {
            // With this wrapper as its callback, the inner drawable's requests arrive in
            // invalidateDrawable, scheduleDrawable and unscheduleDrawable below.
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        wrapped.setColorFilter(cf);
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        return wrapped.setState(stateSet);
    }

    @Override
    public int[] getState() {
        return wrapped.getState();
    }

    @Override
    public void jumpToCurrentState() {
        DrawableCompat.jumpToCurrentState(wrapped);
    }

    @Override
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Bounds set on the wrapper are copied to the inner drawable, so both draw in the same
        // rectangle.
        wrapped.setBounds(bounds);
    }

    @Override
    public boolean onLevelChange(int level) {
        // Returns whether the inner drawable reports a change for the new level, which the
        // framework uses to decide whether to redraw.
        return wrapped.setLevel(level);
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Ignores which drawable asked and invalidates the wrapper, which passes the request on to
        // the wrapper's own callback.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Re-posts the inner drawable's scheduled runnable through the wrapper's callback at the
        // same time value.
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(wrapped);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(wrapped, mirrored);
    }

    @Override
    public void setTint(int tint) {
        // Tint is applied only to the inner drawable; the wrapper keeps no tint state of its own.
        DrawableCompat.setTint(wrapped, tint);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(wrapped, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(wrapped, tintMode);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
    }
}
