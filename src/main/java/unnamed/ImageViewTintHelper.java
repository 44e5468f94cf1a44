/*
 * Keeps an ImageView's drawable tinted from tint values held in TintInfo objects.
 * loadFromAttributes loads a srcCompat drawable when the view has none and copies the tint and
 * tint mode attributes onto the view. The setters record a list or mode in tintInfo and then
 * reapply. applySupportImageTint chooses the source: on API 21, and above it when internalTint is
 * set, it first tries the view's own tint through applySupportTint, then falls back to tintInfo
 * and then internalTint.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Applies the support image tint to the drawable of an {@link android.widget.ImageView}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ImageViewTintHelper {

    public final ImageView imageView;
    /**
     * Tint set through the support setters; it wins over internalTint whenever it is non-null.
     */
    public TintInfo tintInfo;
    /**
     * Fallback tint, used only when tintInfo is null; above API 21 its presence also turns on the
     * view-tint path in skipApplyCheck.
     */
    public TintInfo internalTint;
    /**
     * Reusable holder that applySupportTint clears and refills on each call instead of allocating
     * a new one.
     */
    public TintInfo applyTint;

    public ImageViewTintHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArrayWrapper a = TypedArrayWrapper.obtainFromAttributesRange(
                this.imageView.getContext(), attrs, AppCompatStyleable.AppCompatImageView, defStyleAttr,
                0);
        // The finally block recycles the attribute wrapper even if reading an attribute throws.
        try {
            Drawable imageDrawable = this.imageView.getDrawable();
            // srcCompat is read only when the view has no drawable yet; -1 is the default that
            // marks the attribute as absent.
            if (imageDrawable == null) {
                int id = a.getResourceId(AppCompatStyleable.AppCompatImageView_srcCompat,
                        -1);
                if (id != -1) {
                    imageDrawable = AppCompatResources.getDrawable(this.imageView.getContext(), id);
                    if (imageDrawable != null) {
                        this.imageView.setImageDrawable(imageDrawable);
                    }
                }
            }
            if (imageDrawable != null) {
                DrawableUtils.fixDrawable(imageDrawable);
            }

            if (a.hasValue(AppCompatStyleable.AppCompatImageView_tint)) {
                ImageTintCompat.setImageTintList(this.imageView, a.getColorStateList(AppCompatStyleable.AppCompatImageView_tint));
            }
            if (a.hasValue(AppCompatStyleable.AppCompatImageView_tintMode)) {
                // The raw enum value is converted by parseTintMode, with null as the default.
                ImageTintCompat.setImageTintMode(this.imageView, DrawableUtils.parseTintMode(a.getInt(
                        AppCompatStyleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            a.recycle();
        }
    }

    public void setSupportImageTintList(ColorStateList tintList) {
        if (tintInfo == null) {
            tintInfo = new TintInfo();
        }
        tintInfo.mTintList = tintList;
        tintInfo.mHasTintList = true;

        applySupportImageTint();
    }

    public ColorStateList getSupportImageTintList() {
        return tintInfo != null ? tintInfo.mTintList : null;
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (tintInfo == null) {
            tintInfo = new TintInfo();
        }
        tintInfo.mTintMode = tintMode;
        tintInfo.mHasTintMode = true;

        applySupportImageTint();
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        return tintInfo != null ? tintInfo.mTintMode : null;
    }

    public void applySupportImageTint() {
        Drawable imageDrawable = this.imageView.getDrawable();
        if (imageDrawable != null) {
            DrawableUtils.fixDrawable(imageDrawable);
        }

        if (imageDrawable != null) {
            // When the view's own tint list or mode was applied, tintInfo and internalTint are
            // skipped entirely.
            if (skipApplyCheck() && applySupportTint(imageDrawable)) {
                return;
            }
            // tintInfo is checked before internalTint, so a tint set through the setters always
            // takes precedence.
            if (tintInfo != null) {
                DrawableManager.applyTint(imageDrawable, tintInfo,
                        this.imageView.getDrawableState());
            } else if (internalTint != null) {
                DrawableManager.applyTint(imageDrawable, internalTint,
                        this.imageView.getDrawableState());
            }
        }
    }

    public void setImageResource(int resId) {
        // A resId of 0 clears the drawable; in both cases the tint is reapplied to whatever
        // drawable is now set.
        if (resId != 0) {
            Drawable d = AppCompatResources.getDrawable(this.imageView.getContext(), resId);
            if (d != null) {
                DrawableUtils.fixDrawable(d);
            }
            this.imageView.setImageDrawable(d);
        } else {
            this.imageView.setImageDrawable(null);
        }

        applySupportImageTint();
    }

    public boolean hasOverlappingRendering() {
        final Drawable background = this.imageView.getBackground();
        // Returns false only on API 21 or later when the background is a RippleDrawable; below API
        // 21 it is always true.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !(background instanceof RippleDrawable));
    }

    /**
     * Whether the image view's own tint has to be applied to the drawable manually.
     */
    public final boolean skipApplyCheck() {
        // Example: on API 21 this returns true whatever internalTint is; on API 19 it returns
        // false, so only tintInfo or internalTint are used there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return internalTint != null;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    public final boolean applySupportTint(@NonNull Drawable d) {
        if (applyTint == null) {
            applyTint = new TintInfo();
        }

        final TintInfo info = applyTint;
        // The holder is reused between calls, so it is cleared before being refilled from the
        // view.
        info.clear();

        final ColorStateList tintList = ImageTintCompat.getImageTintList(imageView);
        if (tintList != null) {
            info.mHasTintList = true;
            info.mTintList = tintList;
        }
        final PorterDuff.Mode tintMode = ImageTintCompat.getImageTintMode(imageView);
        if (tintMode != null) {
            info.mHasTintMode = true;
            info.mTintMode = tintMode;
        }

        // Returns false when the view has neither a tint list nor a mode, letting the caller fall
        // back to the stored tints.
        if (info.mHasTintList || info.mHasTintMode) {
            DrawableManager.applyTint(d, info, imageView.getDrawableState());
            return true;
        }

        return false;
    }
}
