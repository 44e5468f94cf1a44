package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();
    /**
     * Weak keys, so caching a drawable here does not keep it alive.
     */
    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable object) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and above retrieving the alpha is simple
            return object.getAlpha();
        } else {
            // Before KitKat a drawable cannot report its alpha, so this returns the value last set
            // through this property, or 255 if none was set.
            if (alphaCache.containsKey(object)) {
                return alphaCache.get(object);
            } else {
                return 255;
            }
        }
    }

    @Override
    public void set(Drawable object, Integer value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and above setting the alpha is simple
            object.setAlpha(value);
        } else {
            // On older versions, we cache the alpha value in a weak hash map...
            alphaCache.put(object, value);
            object.setAlpha(value);
        }
    }
}
