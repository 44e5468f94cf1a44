package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A drawable wrapper that tints its wrapped drawable with a colour filter. The tint list, the
 * tint mode and the wrapped drawable's constant state live in a {@link TintedDrawableState}, so
 * a drawable made from that state gets the same tint.
 */
public class TintedDrawable extends ForwardingDrawable {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    public TintedDrawableState state;
    public boolean mutated;

    public int currentColor;
    public PorterDuff.Mode currentMode;
    public boolean colorFilterSet;

    public TintedDrawable(@NonNull TintedDrawableState state, @Nullable Resources res) {
        super(null);
        this.state = state;
        // The wrapped drawable is made afresh from the shared state, for the given resources.
        if (state.wrappedState != null) {
            setWrappedDrawable(state.wrappedState.newDrawable(res));
        }
    }

    @Override
    public void setWrappedDrawable(Drawable drawable) {
        super.setWrappedDrawable(drawable);
        if (drawable != null) {
            // The wrapper takes over the new drawable's visibility, state, level and bounds.
            setVisible(drawable.isVisible(), true);
            setState(drawable.getState());
            setLevel(drawable.getLevel());
            setBounds(drawable.getBounds());
            if (state != null) {
                state.wrappedState = drawable.getConstantState();
            }
        }
        invalidateSelf();
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations()
                | (state != null ? state.getChangingConfigurations() : 0)
                | wrapped.getChangingConfigurations();
    }

    @Override
    public boolean isStateful() {
        // A stateful tint list makes the wrapper stateful even over a stateless drawable.
        ColorStateList tintList = (isCompatTintEnabled() && state != null) ? state.tintList : null;
        return (tintList != null && tintList.isStateful()) || wrapped.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean handled = wrapped.setState(stateSet);
        return updateTint(stateSet) || handled;
    }

    @Override
    public void setTint(int tint) {
        setTintList(ColorStateList.valueOf(tint));
    }

    @Override
    public void setTintList(ColorStateList tint) {
        state.tintList = tint;
        updateTint(getState());
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        state.tintMode = tintMode;
        updateTint(getState());
    }

    @Override
    @Nullable
    public ConstantState getConstantState() {
        // Without the wrapped drawable's state a copy could not be made.
        if (state != null && state.hasWrappedState()) {
            state.changingConfigs = getChangingConfigurations();
            return state;
        }
        return null;
    }

    @Override
    @NonNull
    public Drawable mutate() {
        if (!mutated && super.mutate() == this) {
            // A mutated wrapper gets its own state, so its tint no longer reaches the drawables
            // that shared the old one.
            state = new TintedDrawableState(state);
            if (wrapped != null) {
                wrapped.mutate();
            }
            state.wrappedState = wrapped != null ? wrapped.getConstantState() : null;
            mutated = true;
        }
        return this;
    }

    /**
     * Whether the tint is applied here as a colour filter; false hands it to the wrapped drawable.
     */
    public boolean isCompatTintEnabled() {
        return true;
    }

    /**
     * Sets the colour filter for the tint colour of the given state; returns whether it changed.
     */
    public boolean updateTint(int[] stateSet) {
        if (!isCompatTintEnabled()) {
            return false;
        }

        final ColorStateList tintList = state.tintList;
        final PorterDuff.Mode tintMode = state.tintMode;
        if (tintList != null && tintMode != null) {
            final int color = tintList.getColorForState(stateSet, tintList.getDefaultColor());
            if (!colorFilterSet || color != currentColor || tintMode != currentMode) {
                setColorFilter(color, tintMode);
                currentColor = color;
                currentMode = tintMode;
                colorFilterSet = true;
                return true;
            }
        } else {
            colorFilterSet = false;
            clearColorFilter();
        }
        return false;
    }
}
