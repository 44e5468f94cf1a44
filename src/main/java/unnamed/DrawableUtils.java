package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Drawable helpers of the tint code: the ones appcompat's DrawableUtils offers publicly are
 * handed to it, the vector tint fix it keeps to itself is done here.
 */
public final class DrawableUtils {
    private static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    private static final int[] EMPTY_STATE_SET = new int[0];
    private static final String VECTOR_DRAWABLE_CLASS_NAME = "android.graphics.drawable.VectorDrawable";

    private DrawableUtils() {
    }

    /**
     * API 21's VectorDrawable does not pick up a tint until its state changes, so the state is
     * changed once and set back.
     */
    public static void fixDrawable(@NonNull Drawable drawable) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                && VECTOR_DRAWABLE_CLASS_NAME.equals(drawable.getClass().getName())) {
            int[] originalState = drawable.getState();
            if (originalState == null || originalState.length == 0) {
                drawable.setState(CHECKED_STATE_SET);
            } else {
                drawable.setState(EMPTY_STATE_SET);
            }
            drawable.setState(originalState);
        }
    }

    /**
     * Whether mutate() may be called on the drawable without breaking it.
     */
    public static boolean canSafelyMutateDrawable(@NonNull Drawable drawable) {
        return androidx.appcompat.widget.DrawableUtils.canSafelyMutateDrawable(drawable);
    }

    /**
     * Maps a tintMode attribute value to its mode, or defaultMode for an unknown value.
     */
    public static PorterDuff.Mode parseTintMode(int value, @Nullable PorterDuff.Mode defaultMode) {
        return androidx.appcompat.widget.DrawableUtils.parseTintMode(value, defaultMode);
    }
}
