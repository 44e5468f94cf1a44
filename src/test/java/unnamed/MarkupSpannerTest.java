package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The markup of the app's texts: markers are removed, bold text keeps a bold span. */
@RunWith(RobolectricTestRunner.class)
public class MarkupSpannerTest {
    @Test
    public void markersAreRemovedAndBoldIsSpanned() {
        String text = "Tap [[here]] for [b]more[/b], [b]unclosed";

        assertEquals("Tap here for more, [b]unclosed", MarkupSpanner.stripTags(text));

        SpannableStringBuilder spanned = MarkupSpanner.format(text, null);
        StyleSpan[] bold = spanned.getSpans(0, spanned.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("more", spanned.subSequence(spanned.getSpanStart(bold[0]), spanned.getSpanEnd(bold[0])).toString());
    }
}
