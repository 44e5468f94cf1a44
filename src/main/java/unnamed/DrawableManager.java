/*
 * Process-wide singleton that hands out drawables and tint lists through a ResourceManager, with a
 * TintHooks given to it as its app-specific tint rules, all keyed by drawable resource id. get()
 * runs initialize() lazily, which creates the one instance, takes ResourceManager.get() and
 * installs a TintHooks. The instance methods are synchronized and delegate to that resource
 * manager. The hooks answer in several ways: a colour filter from a theme attribute, a colour
 * state list, a tint mode, a composed LayerDrawable, or per-layer filters on progress-style layer
 * drawables.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.content.res.AppCompatResources;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public final class DrawableManager {
    // Null until get() or initialize() first runs. Both are synchronized on the class, so only one
    // instance is created through them.
    public static DrawableManager instance;
    // SRC_IN replaces the drawable's colour with the filter colour while keeping the drawable's
    // own alpha.
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    public ResourceManager resourceManager;

    // Each array groups drawable ids that share one tint rule. An id listed in several arrays gets
    // the rule of the first matching branch in tintDrawableUsingColorFilter() and getTintListForDrawableRes().
    static class TintHooks implements ResourceManager.Hooks {
        public final int[] primaryFilterIds = {DrawableIds.S, DrawableIds.Q, DrawableIds.a};
        public final int[] attrTintIds = {DrawableIds.o, DrawableIds.B, DrawableIds.t, DrawableIds.p, DrawableIds.q, DrawableIds.s, DrawableIds.r};
        public final int[] secondaryFilterIds = {DrawableIds.P, DrawableIds.textfieldSearchActivated, DrawableIds.k, DrawableIds.I, DrawableIds.J, DrawableIds.L, DrawableIds.N, DrawableIds.K, DrawableIds.M, DrawableIds.O};
        public final int[] multiplyFilterIds = {DrawableIds.w, DrawableIds.i, DrawableIds.v};
        public final int[] colorListTintIds = {DrawableIds.H, DrawableIds.T};
        public final int[] altColorListTintIds = {DrawableIds.c, DrawableIds.g, DrawableIds.d, DrawableIds.h};

        /**
         * Linear scan over a small array. An empty array returns false.
         */
        public final boolean contains(int[] ids, int id) {
            for (int candidate : ids) {
                if (candidate == id) {
                    return true;
                }
            }
            return false;
        }

        public final ColorStateList createClearButtonColorStateList(@NonNull Context context) {
            // A base colour of 0 is fully transparent. The default state is therefore transparent,
            // and pressed and focused show essentially just the ThemeAttrs.x colour.
            return createButtonColorStateList(context, 0);
        }

        /**
         * State order matters, because ColorStateList picks the first spec that matches. Disabled
         * comes first and the empty default state last. Pressed and focused both combine the
         * ThemeAttrs.x colour with baseColor.
         */
        public final ColorStateList createButtonColorStateList(@NonNull Context context, @ColorInt int baseColor) {
            int[][] states = new int[4][];
            int[] colors = new int[4];
            int themeColor = ThemeColors.getThemeColor(context, ThemeAttrs.x);
            int disabledColor = ThemeColors.getDisabledColor(context, ThemeAttrs.v);
            states[0] = ThemeColors.STATE_DISABLED;
            colors[0] = disabledColor;
            states[1] = ThemeColors.STATE_PRESSED;
            colors[1] = ColorUtils.compositeColors(themeColor, baseColor);
            states[2] = ThemeColors.STATE_FOCUSED;
            colors[2] = ColorUtils.compositeColors(themeColor, baseColor);
            states[3] = ThemeColors.EMPTY_STATE;
            colors[3] = baseColor;
            return new ColorStateList(states, colors);
        }

        public final ColorStateList createPrimaryButtonColorStateList(@NonNull Context context) {
            return createButtonColorStateList(context, ThemeColors.getThemeColor(context, ThemeAttrs.u));
        }

        public final ColorStateList createSecondaryButtonColorStateList(@NonNull Context context) {
            return createButtonColorStateList(context, ThemeColors.getThemeColor(context, ThemeAttrs.v));
        }

        /**
         * If the ThemeAttrs.A colour state list exists and is stateful, its own disabled and
         * default colours are reused. Otherwise both are derived from the plain theme colour. In
         * both branches, checked uses ThemeAttrs.w. Because disabled is listed before checked, a
         * disabled checked thumb gets the disabled colour.
         */
        public final ColorStateList createThumbColorStateList(Context context) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            int thumbAttr = ThemeAttrs.A;
            ColorStateList colorStateList = ThemeColors.getColorStateList(context, thumbAttr);
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] disabledState = ThemeColors.STATE_DISABLED;
                states[0] = disabledState;
                // 0 is only the fallback when no spec in the list matches the disabled state.
                colors[0] = colorStateList.getColorForState(disabledState, 0);
                states[1] = ThemeColors.STATE_CHECKED;
                colors[1] = ThemeColors.getThemeColor(context, ThemeAttrs.w);
                states[2] = ThemeColors.EMPTY_STATE;
                colors[2] = colorStateList.getDefaultColor();
            } else {
                states[0] = ThemeColors.STATE_DISABLED;
                colors[0] = ThemeColors.getDisabledColor(context, thumbAttr);
                states[1] = ThemeColors.STATE_CHECKED;
                colors[1] = ThemeColors.getThemeColor(context, ThemeAttrs.w);
                states[2] = ThemeColors.EMPTY_STATE;
                colors[2] = ThemeColors.getThemeColor(context, thumbAttr);
            }
            return new ColorStateList(states, colors);
        }

        public final void applyColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
            // Mutating first keeps the filter on this drawable instance, not on others sharing its
            // constant state. A null mode falls back to SRC_IN.
            if (DrawableUtils.canSafelyMutateDrawable(drawable)) {
                drawable = drawable.mutate();
            }
            if (mode == null) {
                mode = DrawableManager.getDefaultMode();
            }
            drawable.setColorFilter(DrawableManager.getColorFilter(color, mode));
        }

        // Tints the drawable with a theme colour when its id belongs to one of the known groups
        @Override
        public boolean tintDrawableUsingColorFilter(@NonNull Context context, int resId, @NonNull Drawable drawable) {
            // Defaults are the SRC_IN mode, the colorBackground attribute and no alpha change. The
            // branches below override only what differs for each group.
            PorterDuff.Mode mode = DrawableManager.getDefaultMode();
            int colorAttr = android.R.attr.colorBackground;
            int alpha = -1;
            boolean tint = true;
            if (contains(this.primaryFilterIds, resId)) {
                colorAttr = ThemeAttrs.y;
            } else if (contains(this.secondaryFilterIds, resId)) {
                colorAttr = ThemeAttrs.w;
            } else if (contains(this.multiplyFilterIds, resId)) {
                // Multiply ids keep the colorBackground attribute and only change the blend mode.
                mode = PorterDuff.Mode.MULTIPLY;
            } else if (resId == DrawableIds.u) {
                colorAttr = android.R.attr.colorForeground;
                // Math.round(40.8F) gives 41 on setAlpha's 0 to 255 scale, about 16% opacity.
                alpha = Math.round(40.8F);
            } else if (resId != DrawableIds.l) {
                tint = false;
                colorAttr = 0;
            }
            if (tint) {
                if (DrawableUtils.canSafelyMutateDrawable(drawable)) {
                    drawable = drawable.mutate();
                }
                drawable.setColorFilter(DrawableManager.getColorFilter(ThemeColors.getThemeColor(context, colorAttr), mode));
                if (alpha != -1) {
                    drawable.setAlpha(alpha);
                }
                return true;
            }
            return false;
        }

        @Override
        public PorterDuff.Mode getTintModeForDrawableRes(int resId) {
            // Only id F gets MULTIPLY. For every other id, null is returned.
            if (resId == DrawableIds.F) {
                return PorterDuff.Mode.MULTIPLY;
            }
            return null;
        }

        @Override
        public Drawable createDrawableFor(@NonNull ResourceManager manager, @NonNull Context context, int resId) {
            // Id j is built as two layers, with i drawn below k, each fetched through the same
            // manager. Any other id returns null.
            if (resId == DrawableIds.j) {
                return new LayerDrawable(new Drawable[]{manager.getDrawable(context, DrawableIds.i), manager.getDrawable(context, DrawableIds.k)});
            }
            return null;
        }

        @Override
        public ColorStateList getTintListForDrawableRes(@NonNull Context context, int resId) {
            // Exact-id checks come first. Ids D and E share ColorIds.f, and an id matched by
            // nothing returns null.
            if (resId == DrawableIds.m) {
                return AppCompatResources.getColorStateList(context, ColorIds.d);
            }
            if (resId == DrawableIds.G) {
                return AppCompatResources.getColorStateList(context, ColorIds.g);
            }
            if (resId == DrawableIds.F) {
                return createThumbColorStateList(context);
            }
            if (resId == DrawableIds.f) {
                return createSecondaryButtonColorStateList(context);
            }
            if (resId == DrawableIds.b) {
                return createClearButtonColorStateList(context);
            }
            if (resId == DrawableIds.e) {
                return createPrimaryButtonColorStateList(context);
            }
            // The negated test sends ids D and E past the group checks to the shared ColorIds.f
            // list below.
            if (resId != DrawableIds.D && resId != DrawableIds.E) {
                if (contains(this.attrTintIds, resId)) {
                    return ThemeColors.getColorStateList(context, ThemeAttrs.y);
                }
                if (contains(this.colorListTintIds, resId)) {
                    return AppCompatResources.getColorStateList(context, ColorIds.c);
                }
                if (contains(this.altColorListTintIds, resId)) {
                    return AppCompatResources.getColorStateList(context, ColorIds.b);
                }
                if (resId == DrawableIds.A) {
                    return AppCompatResources.getColorStateList(context, ColorIds.e);
                }
                return null;
            }
            return AppCompatResources.getColorStateList(context, ColorIds.f);
        }

        @Override
        public boolean tintDrawable(@NonNull Context context, int resId, @NonNull Drawable drawable) {
            // For id C, the background and secondary progress layers take the ThemeAttrs.y colour
            // and the progress layer takes ThemeAttrs.w. For ids y, x and z, the background takes
            // the disabled form of ThemeAttrs.y and both progress layers take ThemeAttrs.w. Other
            // ids return false untouched. For all four ids, the drawable must be a LayerDrawable,
            // or the cast throws.
            if (resId != DrawableIds.C) {
                if (resId != DrawableIds.y && resId != DrawableIds.x && resId != DrawableIds.z) {
                    return false;
                }
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                applyColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.background), ThemeColors.getDisabledColor(context, ThemeAttrs.y), DrawableManager.getDefaultMode());
                int secondaryProgressId = android.R.id.secondaryProgress;
                int progressAttr = ThemeAttrs.w;
                applyColorFilter(layerDrawable.findDrawableByLayerId(secondaryProgressId), ThemeColors.getThemeColor(context, progressAttr), DrawableManager.getDefaultMode());
                applyColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.progress), ThemeColors.getThemeColor(context, progressAttr), DrawableManager.getDefaultMode());
                return true;
            }
            LayerDrawable layerDrawable2 = (LayerDrawable) drawable;
            applyColorFilter(layerDrawable2.findDrawableByLayerId(android.R.id.background), ThemeColors.getThemeColor(context, ThemeAttrs.y), DrawableManager.getDefaultMode());
            applyColorFilter(layerDrawable2.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getThemeColor(context, ThemeAttrs.y), DrawableManager.getDefaultMode());
            applyColorFilter(layerDrawable2.findDrawableByLayerId(android.R.id.progress), ThemeColors.getThemeColor(context, ThemeAttrs.w), DrawableManager.getDefaultMode());
            return true;
        }
    }

    public static synchronized PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        // Delegates to the resource manager's static lookup, with calls serialized on the class
        // lock.
        return ResourceManager.getPorterDuffColorFilter(color, mode);
    }

    public static PorterDuff.Mode getDefaultMode() {
        return DEFAULT_MODE;
    }

    public static synchronized DrawableManager get() {
        // Lazy creation. The class lock also covers initialize(), so concurrent first calls create
        // one instance.
        if (instance == null) {
            initialize();
        }
        return instance;
    }

    public static void applyTint(Drawable drawable, TintInfo tintInfo, int[] state) {
        ResourceManager.tintDrawable(drawable, tintInfo, state);
    }

    public static synchronized void initialize() {
        // A second call leaves the existing instance and its hooks untouched.
        if (instance == null) {
            DrawableManager drawableManager = new DrawableManager();
            instance = drawableManager;
            drawableManager.resourceManager = ResourceManager.get();
            instance.resourceManager.setHooks(new TintHooks());
        }
    }

    public synchronized Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return this.resourceManager.getDrawable(context, resId);
    }

    public synchronized Drawable getDrawableWithInflate(@NonNull Context context, @DrawableRes int resId, boolean failIfNotKnown) {
        // failIfNotKnown is passed through unchanged to the resource manager's three-argument
        // getDrawable.
        return this.resourceManager.getDrawable(context, resId, failIfNotKnown);
    }

    public synchronized ColorStateList getTintList(@NonNull Context context, @DrawableRes int resId) {
        return this.resourceManager.getTintList(context, resId);
    }

    public synchronized void clearDelegateCache(@NonNull Context context) {
        // Forwards to the resource manager's onConfigurationChanged for the given context.
        this.resourceManager.onConfigurationChanged(context);
    }
}
