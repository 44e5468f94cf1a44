package unnamed;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.List;

/**
 * What a queued notification of NotificationDispatcher shows. Texts may hold the markup tags that
 * MarkupSpanner applies.
 */
public interface NotificationContent {

    int getIcon();

    String getTicker();

    String getTitle();

    String getText();

    /**
     * A NotificationCompat priority.
     */
    int getPriority();

    /**
     * A NotificationCompat category, or null.
     */
    String getCategory();

    /**
     * Colour resource of the notification, negative for none.
     */
    int getColorRes();

    boolean isShowWhen();

    long getTime();

    Bitmap getLargeIcon();

    boolean hasProgress();

    /**
     * Progress in percent.
     */
    int getProgress();

    /**
     * The buttons and the action each one runs; null for none.
     */
    List<Pair<ActionButton, InjectingActivityBase>> getActions();

    /**
     * A notification button: the intent action it broadcasts, its icon and its label.
     */
    class ActionButton {
        public final String action;
        public final int icon;
        public final CharSequence title;

        public ActionButton(String action, int icon, CharSequence title) {
            this.action = action;
            this.icon = icon;
            this.title = title;
        }

        public String getAction() {
            return action;
        }

        public int getIcon() {
            return icon;
        }

        public CharSequence getTitle() {
            return title;
        }
    }
}
