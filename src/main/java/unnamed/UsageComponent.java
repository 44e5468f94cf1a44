package unnamed;

import android.app.Notification;
import android.os.Bundle;

/**
 * Reads what a phone app's notification shows about the call: its title (the caller's name or
 * number), or its text when the title is empty.
 */
public class UsageComponent extends BaseDetector implements SessionCallbacks {

    /**
     * Returns null when the notification carries neither title nor text.
     */
    public String getSummary(Notification notification) {
        Bundle extras = notification.extras;
        if (extras == null) {
            return null;
        }
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        if (title != null && title.length() > 0) {
            return title.toString();
        }
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        return text != null ? text.toString() : null;
    }
}
