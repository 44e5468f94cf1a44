package unnamed;

import android.text.SpannableStringBuilder;

import androidx.annotation.ColorRes;

/**
 * Turns the markup of the app's texts into spans: [b]bold[/b], [s]struck[/s] and [[link]]. The
 * markers are removed from the text.
 */
public final class MarkupSpanner {

    /**
     * Applies bold and strikethrough, and makes links clickable in the given color, underlined
     * when asked. A click reports the link's text to the callback.
     */
    public static SpannableStringBuilder applyFormatting(String text, @ColorRes int linkColor, boolean underline,
                                                         StringCallback callback) {
        return format(text, new BracketLinkFormatter(ResourceHelper.getColor2(linkColor), underline, callback));
    }

    /**
     * Same as {@link #applyFormatting(String, int, boolean, StringCallback)} with the default link
     * color and an underline.
     */
    public static SpannableStringBuilder applyFormatting(String text, StringCallback callback) {
        return format(text, new BracketLinkFormatter(-1, true, callback));
    }

    /**
     * Applies all markup; links get the default style and are not clickable.
     */
    public static SpannableStringBuilder applyAllTags(String text) {
        return format(text, new BracketLinkFormatter());
    }

    /**
     * @return the text without any markers
     */
    public static String stripTags(String text) {
        return format(text, null).toString();
    }

    public static SpannableStringBuilder format(String text, BracketLinkFormatter links) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        BoldTagFormatter bold = new BoldTagFormatter();
        apply(builder, bold.getTitle(), bold.getSubtitle(), BoldTagFormatter.boldApplier);
        StrikethroughFormatter strike = new StrikethroughFormatter();
        apply(builder, strike.getTitle(), strike.getSubtitle(), StrikethroughFormatter.STRIKETHROUGH_RENDERER);
        BracketLinkFormatter link = links != null ? links : new BracketLinkFormatter();
        apply(builder, link.getTitle(), link.getSubtitle(), links != null ? links.getSpanApplier() : null);
        return builder;
    }

    /**
     * Removes each open/close marker pair and, with an applier, marks the text between them. An
     * open marker without a close marker is left as it is.
     */
    public static void apply(SpannableStringBuilder builder, String open, String close, SpanApplier applier) {
        int start = indexOf(builder, open, 0);
        while (start >= 0) {
            int end = indexOf(builder, close, start + open.length());
            if (end < 0) {
                return;
            }
            builder.delete(end, end + close.length());
            builder.delete(start, start + open.length());
            end -= open.length();
            if (applier != null) {
                applier.applySpan(builder, start, end, builder.subSequence(start, end).toString());
            }
            start = indexOf(builder, open, end);
        }
    }

    public static int indexOf(SpannableStringBuilder builder, String marker, int from) {
        return builder.toString().indexOf(marker, from);
    }
}
