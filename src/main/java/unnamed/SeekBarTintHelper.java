/*
 * Reads seek-bar styled attributes, gives the THUMB drawable to the SeekBar itself and keeps the
 * TICK_MARK drawable in the thumb field. Tint list and mode from THUMB_TINT and THUMB_TINT_MODE
 * are applied to that kept drawable. drawTickMarks stamps the drawable at every step of the bar.
 * updateThumbState and jumpThumbToCurrentState keep it in step with the view's drawable state, and
 * setThumbDrawable swaps it while moving the invalidation callback.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public class SeekBarTintHelper extends ProgressBarTinter {
    public Drawable thumb;
    public ColorStateList thumbTintList = null;
    public PorterDuff.Mode thumbTintMode = null;
    /**
     * The flags record that an attribute was present. A tint read as null is still applied, while
     * an absent attribute leaves the drawable's own tint alone.
     */
    public boolean hasThumbTint = false;
    public boolean hasThumbTintMode = false;
    public final SeekBar seekBar;

    public SeekBarTintHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        super.loadAttributes(attributeSet, defStyleAttr);
        // Styled attributes are resolved with defStyleAttr as the default style attribute and no default
        // style resource.
        TypedArrayWrapper obtainFromAttributesRange = TypedArrayWrapper.obtainFromAttributesRange(this.seekBar.getContext(), attributeSet, SeekBarAttrs.STYLEABLE, defStyleAttr, 0);
        Drawable drawableOrNull = obtainFromAttributesRange.getDrawableOrNull(SeekBarAttrs.THUMB);
        if (drawableOrNull != null) {
            this.seekBar.setThumb(drawableOrNull);
        }
        // Stored before the tint attributes are read, so the applyTintIfNeeded call at the end of
        // this method is what applies the tint.
        setThumbDrawable(obtainFromAttributesRange.getDrawable(SeekBarAttrs.TICK_MARK));
        if (obtainFromAttributesRange.hasValue(SeekBarAttrs.THUMB_TINT_MODE)) {
            // The current mode, null at first, is passed as the fallback for the parsed value.
            this.thumbTintMode = DrawableUtils.parseTintMode(obtainFromAttributesRange.getInt(SeekBarAttrs.THUMB_TINT_MODE, -1), this.thumbTintMode);
            this.hasThumbTintMode = true;
        }
        if (obtainFromAttributesRange.hasValue(SeekBarAttrs.THUMB_TINT)) {
            this.thumbTintList = obtainFromAttributesRange.getColorStateList(SeekBarAttrs.THUMB_TINT);
            this.hasThumbTint = true;
        }
        // The attribute array is recycled before tinting and must not be read after this point.
        obtainFromAttributesRange.recycle();
        applyTintIfNeeded();
    }

    public final void applyTintIfNeeded() {
        Drawable drawable = this.thumb;
        if (drawable != null && (this.hasThumbTint || this.hasThumbTintMode)) {
            // mutate() keeps the tint from reaching other drawables that share the same constant
            // state; the wrapper lets DrawableCompat tint it.
            this.thumb = DrawableCompat.wrap(drawable.mutate());
            if (this.hasThumbTint) {
                DrawableCompat.setTintList(this.thumb, this.thumbTintList);
            }
            if (this.hasThumbTintMode) {
                DrawableCompat.setTintMode(this.thumb, this.thumbTintMode);
            }
            // The drawable may now be a new wrapper, so it gets the seek bar's current state for
            // the state-dependent tint to resolve.
            if (this.thumb.isStateful()) {
                this.thumb.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        int halfWidth;
        if (this.thumb != null) {
            int max = this.seekBar.getMax();
            int halfHeight = 0;
            // With max of 0 or 1, no marks are drawn.
            if (max > 1) {
                int intrinsicWidth = this.thumb.getIntrinsicWidth();
                int intrinsicHeight = this.thumb.getIntrinsicHeight();
                // A negative intrinsic size means the drawable has none, so a half-size of 1 is
                // used, which gives 2 by 2 bounds.
                if (intrinsicWidth >= 0) {
                    halfWidth = intrinsicWidth / 2;
                } else {
                    halfWidth = 1;
                }
                if (intrinsicHeight >= 0) {
                    halfHeight = intrinsicHeight / 2;
                } else {
                    halfHeight = 1;
                }
                // Bounds are centred on the origin, so each draw centres a mark on the current
                // translated point.
                this.thumb.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // Step spacing: width 300, padding 10 and 10, max 4 gives 280 / 4 = 70, so marks
                // fall at 0, 70, 140, 210 and 280 past the left padding. That is max + 1 marks
                // along the vertical centre.
                float width = ((float) ((this.seekBar.getWidth() - this.seekBar.getPaddingLeft()) - this.seekBar.getPaddingRight())) / ((float) max);
                int save = canvas.save();
                canvas.translate((float) this.seekBar.getPaddingLeft(), (float) (this.seekBar.getHeight() / 2));
                for (int i3 = 0; i3 <= max; i3++) {
                    this.thumb.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                // Undoes all the translations from the loop.
                canvas.restoreToCount(save);
            }
        }
    }

    public void updateThumbState() {
        Drawable drawable = this.thumb;
        // Invalidates only when setState reports that the drawable's look changed.
        if (drawable != null && drawable.isStateful() && drawable.setState(this.seekBar.getDrawableState())) {
            this.seekBar.invalidateDrawable(drawable);
        }
    }

    public void jumpThumbToCurrentState() {
        Drawable drawable = this.thumb;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    public void setThumbDrawable(@Nullable Drawable drawable) {
        Drawable oldThumb = this.thumb;
        if (oldThumb != null) {
            // Detaches the old drawable so it can no longer invalidate the seek bar.
            oldThumb.setCallback(null);
        }
        this.thumb = drawable;
        if (drawable != null) {
            drawable.setCallback(this.seekBar);
            // Matches the view's layout direction so the drawable mirrors correctly in
            // right-to-left layouts.
            DrawableCompat.setLayoutDirection(drawable, ViewCompat.getLayoutDirection(this.seekBar));
            if (drawable.isStateful()) {
                drawable.setState(this.seekBar.getDrawableState());
            }
            applyTintIfNeeded();
        }
        // Invalidates even when the new drawable is null, so a removed mark is redrawn away.
        this.seekBar.invalidate();
    }
}
