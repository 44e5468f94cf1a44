package unnamed;

import android.animation.TypeEvaluator;

import androidx.annotation.RestrictTo;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ArgbEvaluator implements TypeEvaluator {

    /**
     * A single shared instance is enough because evaluate keeps no state.
     */
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    /**
     * Returns the shared instance of <code>ArgbEvaluator</code>. The same instance
     * may be used by multiple animators because it holds no state.
     *
     * @return An instance of <code>ArgbEvaluator</code>.
     *
     */
    public static ArgbEvaluator getInstance() {
        return INSTANCE;
    }

    /**
     * This function returns the calculated in-between value for a color
     * interpolating between two integer color values. Alpha, red, green, and blue
     * components are calculated separately using a power curve of 2.2 to
     * simulate gamma-corrected conversion of color values into linear-space
     * before performing the interpolation.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue A 32-bit int value representing colors in the
     *                   separate alpha, red, green, blue components.
     * @param endValue   A 32-bit int value representing colors in the
     *                   separate alpha, red, green, blue components.
     * @return A value that is calculated to be the linearly interpolated
     * result, derived by separating the start and end values into separate
     * color channels and interpolating each one individually.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        // Each channel is shifted, masked to 0..255 and scaled to 0..1; 0x80FF0000 gives A≈0.502,
        // R=1, G=0, B=0. The mask removes the sign bits from the arithmetic shift.
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = ((startInt >> 16) & 0xff) / 255.0f;
        float startG = ((startInt >> 8) & 0xff) / 255.0f;
        float startB = (startInt & 0xff) / 255.0f;

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = ((endInt >> 16) & 0xff) / 255.0f;
        float endG = ((endInt >> 8) & 0xff) / 255.0f;
        float endB = (endInt & 0xff) / 255.0f;

        // convert from sRGB to linear
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        // compute the interpolated color in linear space
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        // Halfway between black and white, r = 0.5^(1/2.2) × 255 ≈ 186, giving 0xFFBABABA rather
        // than 0xFF808080.
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // For fraction in 0..1 each rounded channel stays within 0..255, so the shifted fields do
        // not overlap. An alpha of 255 gives a negative int.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
