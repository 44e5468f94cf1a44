package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helper for accessing the image tint of an {@link ImageView} on older and newer platform versions.
 *
 * @see ImageView#setImageTintList(ColorStateList)
 * @see ImageView#setImageTintMode(PorterDuff.Mode)
 * @see ImageView#getImageTintList()
 * @see ImageView#getImageTintMode()
 */
public class ImageTintCompat {
    /**
     * @param view The view against which to invoke the method
     * @return the ImageView's tint, or {@code null} if it cannot be read
     * @see ImageView#getImageTintList()
     */
    @Nullable
    public static ColorStateList getImageTintList(@NonNull ImageView view) {
        // From API 21 the platform tint is used. Below that only SupportImageTintable views have a
        // readable tint, and all others return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return view.getImageTintList();
        } else if (view instanceof SupportImageTintable) {
            return ((SupportImageTintable) view).getSupportImageTintList();
        }
        return null;
    }

    /**
     * @param view The view against which to invoke the method
     * @return the blending mode used to apply the tint to the ImageView's
     * drawable, or {@code null} if it cannot be read
     * @see ImageView#getImageTintMode()
     */
    @Nullable
    public static PorterDuff.Mode getImageTintMode(@NonNull ImageView view) {
        // Same split as the tint list: below API 21, views without SupportImageTintable return
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return view.getImageTintMode();
        } else if (view instanceof SupportImageTintable) {
            return ((SupportImageTintable) view).getSupportImageTintMode();
        }
        return null;
    }

    /**
     * Applies a tint to the ImageView's drawable.
     *
     * @param view The view against which to invoke the method
     * @param tint the tint to apply, may be {@code null} to clear tint
     * @see ImageView#setImageTintList(ColorStateList)
     */
    public static void setImageTintList(@NonNull ImageView view, @Nullable ColorStateList tint) {
        final int sdk = Build.VERSION.SDK_INT;
        // Below API 21, views that do not implement SupportImageTintable are left untouched.
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            view.setImageTintList(tint);

            // On API 21 the drawable is set again after the tint has changed.
            if (sdk == Build.VERSION_CODES.LOLLIPOP) {
                // The drawable is refreshed only when a tint list is present. A stateful drawable
                // first gets the view's current state, so the tint matches it.
                final Drawable background = view.getDrawable();
                if (background != null && view.getImageTintList() != null) {
                    if (background.isStateful()) {
                        background.setState(view.getDrawableState());
                    }
                    view.setImageDrawable(background);
                }
            }
        } else if (view instanceof SupportImageTintable) {
            ((SupportImageTintable) view).setSupportImageTintList(tint);
        }
    }

    /**
     * Specifies the blending mode used to apply the tint specified by
     * {@link #setImageTintList(ImageView, ColorStateList)} to the
     * ImageView's drawable.
     *
     * @param view The view against which to invoke the method
     * @param tintMode the blending mode used to apply the tint, may be
     *                 {@code null} to clear tint
     * @see ImageView#setImageTintMode(PorterDuff.Mode)
     */
    public static void setImageTintMode(@NonNull ImageView view, @Nullable PorterDuff.Mode tintMode) {
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            view.setImageTintMode(tintMode);

            // On API 21 the drawable is set again after the tint mode has changed.
            if (sdk == Build.VERSION_CODES.LOLLIPOP) {
                final Drawable background = view.getDrawable();
                // This checks the tint list, not the mode, so a mode change with no tint list
                // skips the refresh.
                if (background != null && view.getImageTintList() != null) {
                    if (background.isStateful()) {
                        background.setState(view.getDrawableState());
                    }
                    view.setImageDrawable(background);
                }
            }
        } else if (view instanceof SupportImageTintable) {
            ((SupportImageTintable) view).setSupportImageTintMode(tintMode);
        }
    }
}
