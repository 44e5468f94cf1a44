/*
 * Constant state shared by tinted drawables. It keeps the wrapped drawable's state plus the tint
 * list and mode, and creates the drawable class that fits the running API level.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TintedDrawableState extends Drawable.ConstantState {

    public int changingConfigs;
    public Drawable.ConstantState wrappedState;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = TintedDrawable.DEFAULT_TINT_MODE;

    /**
     * With a source, the same wrappedState and tintList references are shared rather than cloned;
     * with null, the defaults remain.
     */
    public TintedDrawableState(@Nullable TintedDrawableState sourceState) {
        if (sourceState != null) {
            changingConfigs = sourceState.changingConfigs;
            wrappedState = sourceState.wrappedState;
            tintList = sourceState.tintList;
            tintMode = sourceState.tintMode;
        }
    }

    public boolean hasWrappedState() {
        return wrappedState != null;
    }

    @Override
    public int getChangingConfigurations() {
        // ORs its own mask with the wrapped one; for example, 0x1 and 0x4 give 0x5. Without a
        // wrapped state, only its own bits count.
        return changingConfigs | (wrappedState != null ? wrappedState.getChangingConfigurations() : 0);
    }

    @Override
    @NonNull
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    @NonNull
    public Drawable newDrawable(@Nullable Resources res) {
        // API 21 and later get TintedDrawableApi21, and earlier releases get TintedDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new TintedDrawableApi21(this, res);
        } else {
            return new TintedDrawable(this, res);
        }
    }

}
