package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

public class BoldTagFormatter extends LabeledItemBase {

    /**
     * Only a StyleSpan whose style is exactly BOLD matches; BOLD_ITALIC spans are not treated as
     * bold here.
     */
    public static final Filter<CharacterStyle> boldFilter = new Filter<CharacterStyle>() {
        @Override
        public boolean matches(CharacterStyle target) {
            return target instanceof StyleSpan && ((StyleSpan) target).getStyle() == Typeface.BOLD;
        }
    };


    public static final SpanApplier boldApplier = new SpanApplier() {
        @Override
        public void applySpan(Spannable spannable, int start, int end, String tag) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
        }
    };

    public BoldTagFormatter() {
        // Text between "[b]" and "[/b]" is what this formatter turns bold.
        super("[b]", "[/b]");
    }

    @Override
    public Filter<CharacterStyle> getStyleFilter() {
        return boldFilter;
    }

    @Override
    public SpanApplier getSpanApplier() {
        return boldApplier;
    }
}
