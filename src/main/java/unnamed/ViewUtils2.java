/*
 * Static facade over view operations whose implementation depends on the Android version. A class
 * initializer picks one BaseViewUtils subclass by SDK level, and each forwarding method delegates
 * to it. Two Property objects expose transition alpha and clip bounds so animators can drive them,
 * and createTransformer and createOverlay pick their own types with a separate check at API 18.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ViewUtils2 {

    /**
     * Set once when the class loads, before any static method can run.
     */
    public static BaseViewUtils IMPL;

    /**
     * Reads and writes go through IMPL's transition-alpha methods rather than the view's ordinary
     * alpha.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View object) {
            return getTransitionAlpha(object);
        }

        @Override
        public void set(View object, Float value) {
            setTransitionAlpha(object, value);
        }
    };

    /** A rectangle that defines the current view clipping region. */
    public static final Property<View, Rect> CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
        @Override
        public Rect get(View object) {
            return ViewCompat.getClipBounds(object);
        }

        @Override
        public void set(View object, Rect value) {
            ViewCompat.setClipBounds(object, value);
        }
    };

    static {
        // Checks run from the newest level down, so the first match wins. API 24 lands in the >=
        // 23 branch and gets Api23ViewUtils, and anything below 19 gets BaseViewUtils.
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new Api29ViewUtils();
        } else if (Build.VERSION.SDK_INT >= 23) {
            IMPL = new Api23ViewUtils();
        } else if (Build.VERSION.SDK_INT >= 22) {
            IMPL = new Api22ViewUtils();
        } else if (Build.VERSION.SDK_INT >= 21) {
            IMPL = new Api21ViewUtils();
        } else if (Build.VERSION.SDK_INT >= 19) {
            IMPL = new Api19ViewUtils();
        } else {
            IMPL = new BaseViewUtils();
        }
    }

    public static void setBounds(@NonNull View view, int left, int top, int right, int bottom) {
        IMPL.setBounds(view, left, top, right, bottom);
    }

    public static void setTransitionAlpha(@NonNull View view, float alpha) {
        IMPL.setTransitionAlpha(view, alpha);
    }

    public static float getTransitionAlpha(@NonNull View view) {
        return IMPL.getTransitionAlpha(view);
    }

    public static void setLeftTop(@NonNull View view, int left) {
        IMPL.setLeftTop(view, left);
    }

    public static void transformToLocal(@NonNull View view, @NonNull Matrix matrix) {
        IMPL.transformToLocal(view, matrix);
    }

    public static void transformToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        IMPL.transformToGlobal(view, matrix);
    }

    public static DrawableCallback createTransformer(@NonNull View viewRoot) {
        // From API 18 up, an Api18DrawableCallback wraps the root; older versions fall back to
        // LegacyDrawableCallback.create.
        if (Build.VERSION.SDK_INT >= 18) {
            return new Api18DrawableCallback(viewRoot);
        }

        return LegacyDrawableCallback.create(viewRoot);
    }

    public static WindowIdentity createOverlay(@NonNull View viewRoot) {
        if (Build.VERSION.SDK_INT >= 18) {
            return new Api18WindowIdentity(viewRoot);
        }

        // Below API 18 the window is identified only by the root's window token. That token is
        // read at call time and is null while the view is not attached.
        return new TokenWindowIdentity(viewRoot.getWindowToken());
    }

    public static void saveTransform(@NonNull View view) {
        IMPL.saveTransform(view);
    }

    public static void clearTransform(@NonNull View view) {
        IMPL.clearTransform(view);
    }

    public static void setMatrix(@NonNull View view, @Nullable Matrix matrix) {
        IMPL.setMatrix(view, matrix);
    }

}
