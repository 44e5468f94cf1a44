package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

/**
 * A set of color-related utility methods, building upon those available in {@code Color}.
 */
public final class ColorUtils {

    static {
        new ThreadLocal<>();
    }

    /**
     * Combines alpha channels of two colors to compute the resulting color's alpha channel.
     *
     * @param alpha1 The alpha channel of the first color
     * @param alpha2 The alpha channel of the second color
     */
    public static int combineAlpha(int alpha1, int alpha2) {
        // For example, alphas 128 and 128 give 255 - (127 * 127) / 255 = 255 - 63 = 192. If either
        // alpha is 255, the result is 255.
        return 255 - ((255 - alpha2) * (255 - alpha1)) / 255;
    }

    /**
     * Composite two potentially translucent colors over each other and returns the result.
     */
    public static int compositeColors(@ColorInt int foreground, @ColorInt int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // combineAlpha is symmetric, so the argument order does not change the result.
        int a = combineAlpha(fgAlpha, bgAlpha);

        int r = blendChannel(Color.red(foreground), fgAlpha,
                Color.red(background), bgAlpha, a);
        int g = blendChannel(Color.green(foreground), fgAlpha,
                Color.green(background), bgAlpha, a);
        int b = blendChannel(Color.blue(foreground), fgAlpha,
                Color.blue(background), bgAlpha, a);

        return Color.argb(a, r, g, b);
    }

    /**
     * Blend the final channel value for {@link #compositeColors(int, int)}.
     *
     * @param fg One color channel of the foreground color
     * @param fgAlpha The alpha of the foreground
     * @param bg One color channel of the background color
     * @param bgAlpha The alpha of the background color
     * @param a The alpha result of the blended color
     * @return The new channel value
     */
    public static int blendChannel(int fg, int fgAlpha, int bg, int bgAlpha, int a) {
        // Both colors are fully transparent; returning 0 avoids dividing by zero.
        if (a == 0)
            return 0;

        // For example, fg 200 at alpha 128 over bg 100 at alpha 255 gives a = 255, and (6,528,000
        // + 3,238,500) / 65,025 = 150.
        return (255 * fg * fgAlpha + bg * bgAlpha * (255 - fgAlpha)) / (a * 255);
    }

    /**
     * Set the alpha component of {@code color} to be {@code alpha}.
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Out-of-range values are rejected, not masked.
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // For example, 0xFF336699 with alpha 0x80 gives 0x80336699. Alphas of 128 and above make
        // the int negative.
        return (color & 0x00ffffff)    // unset existing alpha component
                | (alpha << 24);       // set newly provided alpha component
    }
}
