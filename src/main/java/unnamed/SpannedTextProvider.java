package unnamed;

import android.text.style.CharacterStyle;

/**
 * Supplies a title, a subtitle, and the span applier and character-style filter used to style
 * them.
 */
public interface SpannedTextProvider {
    String getTitle();

    String getSubtitle();

    SpanApplier getSpanApplier();

    Filter<CharacterStyle> getStyleFilter();
}
