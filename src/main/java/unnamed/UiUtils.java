/*
 * View helpers: a two-color gradient built from color resources, and dp and px conversion using
 * the system display density.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorRes;

public class UiUtils {

    public static GradientDrawable createGradient(Context context, GradientDrawable.Orientation orientation, @ColorRes int startColor, @ColorRes int endColor){

        return new GradientDrawable(
                orientation,
                new int[]{
                        ContextCompat.getColor(context, startColor),
                        ContextCompat.getColor(context, endColor),
                });
    }

    public static int dpToPx(int dp) {
        // Truncates toward zero; at density 2.75, 10 dp gives 27 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        // 27 px at density 2.75 gives 9 dp, so a round trip through both helpers can lose a unit.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
