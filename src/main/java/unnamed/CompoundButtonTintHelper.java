/*
 * Applies button-drawable and tint attributes to a CompoundButton. loadFromAttributes reads the
 * styled attributes once and sets the drawable and tint through CompoundButtonCompat.
 * setButtonTintList and setButtonTintMode store a value, mark it as set and reapply it to the
 * current button drawable. applyIfNotSkipped switches between applying and skipping on successive
 * calls.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.quanorix.ems2.tele2.R;

public class CompoundButtonTintHelper {
    public final CompoundButton view;

    /**
     * Each flag records that its value was set explicitly, so a null tint list or null mode that
     * was set on purpose is still applied.
     */
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    /**
     * Toggled by applyIfNotSkipped; when true, the next call only clears it.
     */
    public boolean skipNextUpdate;

    public CompoundButtonTintHelper(CompoundButton view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = this.view.getContext().obtainStyledAttributes(attrs, R.styleable.CompoundButton, defStyleAttr, 0);

        try {
            // Records whether buttonCompat produced a drawable, so android:button is read only as
            // a fallback.
            boolean set = false;
            if (a.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                int resId = a.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                if (resId != 0) {
                    // If a buttonCompat id cannot be found, the error is ignored and set stays
                    // false, so android:button is tried next.
                    try {
                            view.setButtonDrawable(AppCompatResources.getDrawable(view.getContext(), resId));
                            set = true;
                    } catch (Resources.NotFoundException ignore) {
                    }
                }
            }

            if (!set && a.hasValue(R.styleable.CompoundButton_android_button)) {
                int resId = a.getResourceId(R.styleable.CompoundButton_android_button, 0);
                if (resId != 0) {
                    this.view.setButtonDrawable(AppCompatResources.getDrawable(view.getContext(), resId));
                }
            }

            if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(this.view, a.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }

            if (a.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                CompoundButtonCompat.setButtonTintMode(this.view, DrawableUtils.parseTintMode(
                        a.getInt(R.styleable.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even when loading a drawable
            // throws.
            a.recycle();
        }
    }

    /**
     * Does nothing when there is no drawable or neither flag is set. The drawable is wrapped and
     * mutated so the tint does not spread to other drawables that share its constant state. The
     * view's current drawable state is copied onto the tinted drawable before it is set back on
     * the button.
     */
    public void applyButtonTint() {
        android.graphics.drawable.Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this.view);
        if (buttonDrawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
            Drawable buttonDrawable2 = DrawableCompat.wrap(buttonDrawable).mutate();
            if (this.hasButtonTint) {
                DrawableCompat.setTintList(buttonDrawable2, this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                DrawableCompat.setTintMode(buttonDrawable2, this.buttonTintMode);
            }
            if (buttonDrawable2.isStateful()) {
                buttonDrawable2.setState(this.view.getDrawableState());
            }
            this.view.setButtonDrawable(buttonDrawable2);
        }
    }

    public ColorStateList getButtonTintList() {
        return this.buttonTintList;
    }

    public void setButtonTintList(ColorStateList tint) {
        this.buttonTintList = tint;
        this.hasButtonTint = true;
        this.applyButtonTint();
    }

    public PorterDuff.Mode getButtonTintMode() {
        return this.buttonTintMode;
    }

    public void setButtonTintMode(@Nullable PorterDuff.Mode tintMode) {
        this.buttonTintMode = tintMode;
        this.hasButtonTintMode = true;
        this.applyButtonTint();
    }

    /**
     * Below API 17 the button drawable's intrinsic width is added: 100 px with a 32 px drawable
     * gives 132. From API 17 on, the width is returned unchanged.
     */
    public int adjustWidth(int width) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this.view);
            if (buttonDrawable != null) {
                width += buttonDrawable.getIntrinsicWidth();
            }
        }

        return width;
    }

    /**
     * The first call applies the tint and sets the flag, the second only clears the flag, and the
     * third applies the tint again.
     */
    public void applyIfNotSkipped() {
        if (this.skipNextUpdate) {
            this.skipNextUpdate = false;
        } else {
            this.skipNextUpdate = true;
            this.applyButtonTint();
        }

    }
}
