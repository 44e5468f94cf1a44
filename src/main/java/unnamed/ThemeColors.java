/*
 * Resolves colors from the current theme. getThemeColor and getColorStateList load one attribute
 * through TypedArrayWrapper using the shared one-element SCRATCH_STATES array, and recycle it in
 * finally. getDisabledColor prefers the disabled entry of a stateful color list; otherwise it
 * scales the theme color's alpha by the theme's disabledAlpha. obtainTypedValue supplies a
 * reusable TypedValue per thread. The state arrays are ready-made inputs for state lookups.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

public class ThemeColors {
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();

    /**
     * A negated attribute means "state not set", so this matches the not-enabled (disabled) state.
     */
    public static final int[] STATE_DISABLED = new int[] {-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = new int[] {android.R.attr.state_focused};
    public static final int[] STATE_PRESSED = new int[] {android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED = new int[] {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE = new int[0];

    /**
     * Overwritten with the requested attribute id on each lookup and passed as the attribute
     * array.
     */
    public static final int[] SCRATCH_STATES = new int[1];

    public static int getDisabledColor(Context themedContext, int id) {
        ColorStateList baseColor = getColorStateList(themedContext, id);
        if (baseColor != null && baseColor.isStateful()) {
            // Falls back to the list's default color when it has no entry for the disabled state.
            return baseColor.getColorForState(STATE_DISABLED, baseColor.getDefaultColor());
        } else {
            TypedValue mTypedValue = obtainTypedValue();
            Resources.Theme theme = themedContext.getTheme();
            // Resolves the theme's disabledAlpha, following references, into the thread's reused
            // TypedValue.
            theme.resolveAttribute(android.R.attr.disabledAlpha, mTypedValue, true);
            float disabledAlpha = mTypedValue.getFloat();
            return getAlphaColor(themedContext, id, disabledAlpha);
        }
    }

    public static int getThemeColor(Context themedContext, int id) {
        SCRATCH_STATES[0] = id;
        TypedArrayWrapper a = TypedArrayWrapper.obtainFromAttributes(themedContext, null, SCRATCH_STATES);
        try {
            // Returns 0 when the attribute yields no color.
            return a.getColor(0, 0);
        } finally {
            // In finally, so the array is recycled even if reading the color throws.
            a.recycle();
        }
    }

    public static int getAlphaColor(Context themedContext, int id, float alpha) {
        int color = getThemeColor(themedContext, id);
        // Scales the existing alpha rather than replacing it. Example: alpha 255 with factor 0.5
        // gives round(127.5) = 128.
        return ColorUtils.withAlpha(color, Math.round(Color.alpha(color) * alpha));
    }

    public static ColorStateList getColorStateList(Context themedContext, int id) {
        SCRATCH_STATES[0] = id;
        TypedArrayWrapper a = TypedArrayWrapper.obtainFromAttributes(themedContext, null, SCRATCH_STATES);
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Creates one TypedValue per thread on first use and reuses it afterward, so callers get a
     * shared scratch value rather than a fresh one.
     */
    public static TypedValue obtainTypedValue() {
        TypedValue tv = TYPED_VALUE_CACHE.get();
        if (tv == null) {
            tv = new TypedValue();
            TYPED_VALUE_CACHE.set(tv);
        }
        return tv;
    }
}
