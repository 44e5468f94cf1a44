/*
 * A clickable text span that reports its stored text to a callback when clicked.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quanorix.framework.proguard.KeepForTests;

public class LinkSpan extends ClickableSpan {

    public StringCallback callback;

    public String text;

    public LinkSpan(String text, StringCallback callback) {
        this.text = text;
        this.callback = callback;
    }

    @KeepForTests
    public String getText() {
        return this.text;
    }

    @Override
    public void onClick(View view) {
        StringCallback stringCallback = this.callback;
        // With a null callback, clicks do nothing.
        if (stringCallback != null) {
            stringCallback.onResult(this.text);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
    }
}
