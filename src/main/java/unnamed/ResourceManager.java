package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.collection.LruCache;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Loads drawables for the tint code, caches the drawables its hooks build and the tint lists they
 * give per context, and tints drawables with a TintInfo (appcompat's ResourceManagerInternal,
 * which keeps these members to itself).
 */
public final class ResourceManager {
    private static final String TAG = "ResourceManager";
    private static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    private static final ColorFilterLruCache COLOR_FILTER_CACHE = new ColorFilterLruCache(6);
    private static ResourceManager instance;

    /**
     * What the manager asks about a drawable resource; each answer may be null/false for ids the
     * hooks do not know.
     */
    public interface Hooks {
        boolean tintDrawableUsingColorFilter(@NonNull Context context, @DrawableRes int resId, @NonNull Drawable drawable);

        PorterDuff.Mode getTintModeForDrawableRes(int resId);

        Drawable createDrawableFor(@NonNull ResourceManager manager, @NonNull Context context, @DrawableRes int resId);

        ColorStateList getTintListForDrawableRes(@NonNull Context context, @DrawableRes int resId);

        boolean tintDrawable(@NonNull Context context, @DrawableRes int resId, @NonNull Drawable drawable);
    }

    private final WeakHashMap<Context, SparseArrayCompat<ColorStateList>> tintLists = new WeakHashMap<>(0);
    private final WeakHashMap<Context, LongSparseArray<WeakReference<Drawable.ConstantState>>> drawableCaches =
            new WeakHashMap<>(0);
    private TypedValue typedValue;
    private Hooks hooks;

    public static synchronized ResourceManager get() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public synchronized void setHooks(Hooks hooks) {
        this.hooks = hooks;
    }

    public synchronized Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return getDrawable(context, resId, false);
    }

    /**
     * A drawable built by the hooks (and cached), else the resource itself, then tinted. With
     * failIfNotKnown, a drawable no hook tints gives null.
     */
    public synchronized Drawable getDrawable(@NonNull Context context, @DrawableRes int resId, boolean failIfNotKnown) {
        Drawable drawable = createDrawableIfNeeded(context, resId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resId);
        }
        if (drawable != null) {
            drawable = tintDrawable(context, resId, failIfNotKnown, drawable);
        }
        if (drawable != null) {
            DrawableUtils.fixDrawable(drawable);
        }
        return drawable;
    }

    /**
     * Drops the drawables cached for the context: after a configuration change they may no longer
     * match its resources.
     */
    public synchronized void onConfigurationChanged(@NonNull Context context) {
        LongSparseArray<WeakReference<Drawable.ConstantState>> cache = drawableCaches.get(context);
        if (cache != null) {
            cache.clear();
        }
    }

    public synchronized ColorStateList getTintList(@NonNull Context context, @DrawableRes int resId) {
        ColorStateList tint = getTintListFromCache(context, resId);
        if (tint == null) {
            tint = hooks == null ? null : hooks.getTintListForDrawableRes(context, resId);
            if (tint != null) {
                addTintListToCache(context, resId, tint);
            }
        }
        return tint;
    }

    /**
     * Sets the TintInfo's list (for the given state) and mode as a colour filter, or clears the
     * filter when the TintInfo has neither.
     */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        if (DrawableUtils.canSafelyMutateDrawable(drawable) && drawable.mutate() != drawable) {
            Log.d(TAG, "Mutated drawable is not the same instance as the input.");
            return;
        }
        if (tint.mHasTintList || tint.mHasTintMode) {
            drawable.setColorFilter(createTintFilter(tint.mHasTintList ? tint.mTintList : null,
                    tint.mHasTintMode ? tint.mTintMode : DEFAULT_MODE, state));
        } else {
            drawable.clearColorFilter();
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // Before API 23 a state change does not always invalidate the drawable.
            drawable.invalidateSelf();
        }
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        PorterDuffColorFilter filter = COLOR_FILTER_CACHE.get(color, mode);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            COLOR_FILTER_CACHE.put(color, mode, filter);
        }
        return filter;
    }

    private static PorterDuffColorFilter createTintFilter(ColorStateList tint, PorterDuff.Mode tintMode, int[] state) {
        if (tint == null || tintMode == null) {
            return null;
        }
        int color = tint.getColorForState(state, Color.TRANSPARENT);
        return getPorterDuffColorFilter(color, tintMode);
    }

    private Drawable createDrawableIfNeeded(@NonNull Context context, @DrawableRes int resId) {
        if (typedValue == null) {
            typedValue = new TypedValue();
        }
        TypedValue tv = typedValue;
        context.getResources().getValue(resId, tv, true);
        // The asset cookie and the data together name the resource file.
        long key = (((long) tv.assetCookie) << 32) | tv.data;
        Drawable drawable = getCachedDrawable(context, key);
        if (drawable != null) {
            return drawable;
        }
        drawable = hooks == null ? null : hooks.createDrawableFor(this, context, resId);
        if (drawable != null) {
            drawable.setChangingConfigurations(tv.changingConfigurations);
            addDrawableToCache(context, key, drawable);
        }
        return drawable;
    }

    private Drawable tintDrawable(@NonNull Context context, @DrawableRes int resId, boolean failIfNotKnown,
                                  @NonNull Drawable drawable) {
        ColorStateList tintList = getTintList(context, resId);
        if (tintList != null) {
            if (DrawableUtils.canSafelyMutateDrawable(drawable)) {
                drawable = drawable.mutate();
            }
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, tintList);
            PorterDuff.Mode tintMode = hooks == null ? null : hooks.getTintModeForDrawableRes(resId);
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        } else if (hooks != null && hooks.tintDrawable(context, resId, drawable)) {
            // The hooks tinted it (layered drawables).
            return drawable;
        } else if (!tintDrawableUsingColorFilter(context, resId, drawable) && failIfNotKnown) {
            drawable = null;
        }
        return drawable;
    }

    /**
     * Tints the drawable with a colour filter when the hooks know its id; false otherwise.
     */
    public boolean tintDrawableUsingColorFilter(@NonNull Context context, @DrawableRes int resId,
                                                @NonNull Drawable drawable) {
        return hooks != null && hooks.tintDrawableUsingColorFilter(context, resId, drawable);
    }

    private synchronized Drawable getCachedDrawable(@NonNull Context context, long key) {
        LongSparseArray<WeakReference<Drawable.ConstantState>> cache = drawableCaches.get(context);
        if (cache == null) {
            return null;
        }
        WeakReference<Drawable.ConstantState> ref = cache.get(key);
        if (ref != null) {
            Drawable.ConstantState state = ref.get();
            if (state != null) {
                return state.newDrawable(context.getResources());
            }
            // The state was collected; drop the stale entry.
            cache.delete(key);
        }
        return null;
    }

    private synchronized void addDrawableToCache(@NonNull Context context, long key, @NonNull Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        if (state != null) {
            LongSparseArray<WeakReference<Drawable.ConstantState>> cache = drawableCaches.get(context);
            if (cache == null) {
                cache = new LongSparseArray<>();
                drawableCaches.put(context, cache);
            }
            cache.put(key, new WeakReference<>(state));
        }
    }

    @Nullable
    private ColorStateList getTintListFromCache(@NonNull Context context, @DrawableRes int resId) {
        SparseArrayCompat<ColorStateList> tints = tintLists.get(context);
        return tints != null ? tints.get(resId) : null;
    }

    private void addTintListToCache(@NonNull Context context, @DrawableRes int resId, @NonNull ColorStateList tintList) {
        SparseArrayCompat<ColorStateList> tints = tintLists.get(context);
        if (tints == null) {
            tints = new SparseArrayCompat<>();
            tintLists.put(context, tints);
        }
        tints.append(resId, tintList);
    }

    /**
     * The few colour filters in use, by colour and mode.
     */
    private static final class ColorFilterLruCache extends LruCache<Integer, PorterDuffColorFilter> {
        ColorFilterLruCache(int maxSize) {
            super(maxSize);
        }

        PorterDuffColorFilter get(int color, PorterDuff.Mode mode) {
            return get(generateCacheKey(color, mode));
        }

        PorterDuffColorFilter put(int color, PorterDuff.Mode mode, PorterDuffColorFilter filter) {
            return put(generateCacheKey(color, mode), filter);
        }

        private static int generateCacheKey(int color, PorterDuff.Mode mode) {
            int hashCode = 31 + color;
            return 31 * hashCode + mode.hashCode();
        }
    }
}
