package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * From API 21 drawables tint themselves: the tint goes to the wrapped drawable, except on API 21
 * for the drawable types whose own tinting is broken there, which keep the colour-filter tint.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class TintedDrawableApi21 extends TintedDrawable {

    public TintedDrawableApi21(@NonNull TintedDrawableState state, @Nullable Resources res) {
        super(state, res);
    }

    @Override
    public void getOutline(@NonNull Outline outline) {
        wrapped.getOutline(outline);
    }

    @Override
    @NonNull
    public Rect getDirtyBounds() {
        return wrapped.getDirtyBounds();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (isCompatTintEnabled()) {
            super.setTintList(tint);
        } else {
            wrapped.setTintList(tint);
        }
    }

    @Override
    public void setTint(int tint) {
        if (isCompatTintEnabled()) {
            super.setTint(tint);
        } else {
            wrapped.setTint(tint);
        }
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        if (isCompatTintEnabled()) {
            super.setTintMode(tintMode);
        } else {
            wrapped.setTintMode(tintMode);
        }
    }

    @Override
    public boolean setState(int[] stateSet) {
        if (super.setState(stateSet)) {
            // The state change may have changed the tint colour, so the wrapper redraws.
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public boolean isCompatTintEnabled() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            final Drawable drawable = wrapped;
            return drawable instanceof GradientDrawable
                    || drawable instanceof DrawableContainer
                    || drawable instanceof InsetDrawable
                    || drawable instanceof RippleDrawable;
        }
        return false;
    }
}
