package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

/**
 * Static access to the app's resources (strings, plurals, colours, dimensions, drawables),
 * resolved through the ServiceLocator2 context, so the current app locale applies.
 * The "2" variants are the same calls under the names some callers use.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    private static Context getContext() {
        return ServiceLocator2.getContext();
    }

    private static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static String getString2(int resId) {
        return getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /** The resource's text as a plain String (callers pass it where a String is taken). */
    public static String getText(int resId) {
        return getResources().getString(resId);
    }

    /** Styled text of the resource, spans kept. */
    public static CharSequence getCharSequence(int resId) {
        return getResources().getText(resId);
    }

    /** The string resource read as HTML markup. */
    public static Spanned getHtml(int resId) {
        return fromHtml(getString(resId));
    }

    /** The string resource filled with formatArgs, then read as HTML markup. */
    public static Spanned getFormattedHtml(int resId, Object... formatArgs) {
        return fromHtml(getResources().getString(resId, formatArgs));
    }

    /** format filled with formatArgs, then read as HTML markup. */
    public static Spanned formatHtml(String format, Object... formatArgs) {
        return fromHtml(formatArgs.length == 0 ? format : String.format(format, formatArgs));
    }

    private static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** The plural for quantity, formatted with formatArgs, or with quantity when none are given. */
    public static String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return formatArgs.length == 0
                ? getResources().getQuantityString(resId, quantity, quantity)
                : getResources().getQuantityString(resId, quantity, formatArgs);
    }

    /** The plural for quantity, with quantity itself as the format argument. */
    public static String getQuantityString2(int resId, int quantity) {
        return getResources().getQuantityString(resId, quantity, quantity);
    }

    /** The plural for quantity, with quantity itself as the format argument. */
    public static CharSequence getPluralText(int resId, int quantity) {
        return getResources().getQuantityString(resId, quantity, quantity);
    }

    public static CharSequence formatPluralText(int resId, int quantity, Object... formatArgs) {
        return getResources().getQuantityString(resId, quantity, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static int getColor2(int resId) {
        return getColor(resId);
    }

    public static ColorStateList getColorStateList2(int resId) {
        return ContextCompat.getColorStateList(getContext(), resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /** The dimension in whole pixels, cut toward zero. */
    public static int getDimension(int resId) {
        return (int) getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static Drawable getDrawable2(int resId) {
        return getDrawable(resId);
    }

    /** The drawable as a bitmap; drawables that are not bitmaps are drawn at their own size. */
    public static Bitmap getBitmap(int resId) {
        Drawable drawable = getDrawable(resId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
