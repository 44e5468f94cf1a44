package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** EULA texts: each annotated part of the string becomes a link that reports its key. */
@RunWith(RobolectricTestRunner.class)
public class SpanClickHandlerTest {
    @Test
    public void annotatedPartsBecomeLinksWithTheirKeys() {
        SpannableString text = new SpannableString("Accept the EULA and the privacy policy");
        text.setSpan(new Annotation("link", "EULA"), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new Annotation("link", "PRIVACY"), 24, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        List<String> clicked = new ArrayList<>();
        SpanClickHandler handler = new SpanClickHandler();
        handler.setListener(clicked::add);

        handler.applyTo(text);
        LinkSpan[] links = text.getSpans(0, text.length(), LinkSpan.class);
        for (LinkSpan link : links) {
            link.onClick(null);
        }

        assertEquals(2, links.length);
        for (LinkSpan link : links) {
            assertEquals(link.getText().equals("EULA") ? 11 : 24, text.getSpanStart(link));
        }
        assertEquals(2, clicked.size());
        assertTrue(clicked.contains("EULA") && clicked.contains("PRIVACY"));
    }
}
