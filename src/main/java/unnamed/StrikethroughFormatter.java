/*
 * Handles "[s]...[/s]" markup. The shared filter recognises existing StrikethroughSpans, and the
 * shared applier places a new StrikethroughSpan over the given range with flags 0, ignoring the
 * source text.
 */
package unnamed;

import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;

public class StrikethroughFormatter extends LabeledItemBase {

    public static final Filter<CharacterStyle> STRIKETHROUGH_MATCHER = new Filter<CharacterStyle>() {
        @Override
        public boolean matches(CharacterStyle item) {
            return item instanceof StrikethroughSpan;
        }
    };

    public static final SpanApplier STRIKETHROUGH_RENDERER = new SpanApplier() {
        @Override
        public void applySpan(Spannable spannable, int start, int end, String source) {
            spannable.setSpan(new StrikethroughSpan(), start, end, 0);
        }
    };

    public StrikethroughFormatter() {
        super("[s]", "[/s]");
    }

    @Override
    public Filter<CharacterStyle> getStyleFilter() {
        return STRIKETHROUGH_MATCHER;
    }

    @Override
    public SpanApplier getSpanApplier() {
        return STRIKETHROUGH_RENDERER;
    }

}
