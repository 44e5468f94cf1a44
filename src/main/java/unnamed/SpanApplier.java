/*
 * Callback that applies a URL span to text from start to end.
 */
package unnamed;

import android.text.Spannable;

public interface SpanApplier {
    void applySpan(Spannable s, int start, int end, String url);
}
