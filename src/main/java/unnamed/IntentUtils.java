package unnamed;

import android.text.Html;

/**
 * Text helpers for partner (branding) texts, which may carry simple HTML markup.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * The value with its HTML markup turned into spans; null gives an empty text.
     */
    public static CharSequence toText(CharSequence value) {
        if (value == null) {
            return "";
        }
        return Html.fromHtml(value.toString(), Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The text without the trailing line breaks and spaces that HTML paragraphs leave behind.
     */
    public static CharSequence toDisplayText(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }
}
