package unnamed;

import android.text.Annotation;
import android.text.Spannable;
import android.text.Spanned;

/**
 * Makes parts of a text clickable. Each click reports the key of the part to the listener.
 */
public class SpanClickHandler {
    public StringCallback listener;

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }

    /**
     * Every annotation of the text (from {@code <annotation>} in the string resource) becomes a
     * link whose key is the annotation's value.
     */
    public void applyTo(Spannable text) {
        for (Annotation annotation : text.getSpans(0, text.length(), Annotation.class)) {
            int start = text.getSpanStart(annotation);
            int end = text.getSpanEnd(annotation);
            text.setSpan(new LinkSpan(annotation.getValue(), listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The whole text becomes one link with the given key.
     */
    public void addSpan(Spannable text, String key) {
        text.setSpan(new LinkSpan(key, listener), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
