package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Resources over the same assets and configuration as the wrapped ones, whose drawables come
 * tinted the way the tint code tints its known widget drawables.
 */
public class WrappedResources extends Resources {
    private final WeakReference<Context> contextRef;

    public WrappedResources(@NonNull Context context, @NonNull Resources res) {
        super(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * The drawable is tinted with the context it was loaded for, if that context is still alive;
     * DrawableManager.get() makes sure the tint hooks are installed.
     */
    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        Drawable drawable = super.getDrawable(id);
        Context context = contextRef.get();
        if (drawable != null && context != null) {
            DrawableManager.get().resourceManager.tintDrawableUsingColorFilter(context, id, drawable);
        }
        return drawable;
    }
}
