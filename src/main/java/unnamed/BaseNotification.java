/*
 * Default notification with no actions and an empty title, content and sub text. getActions
 * returns a new empty list on each call, getActionById always returns null, and only
 * isClosableByUser reads state, from the IS_CLOSABLE_BY_USER extra.
 */
package unnamed;

import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class BaseNotification extends AbstractNotification {

    public List<NotificationActionHolder> getActions() {
        return new ArrayList<>();
    }

    public boolean isClosableByUser() {
        return getExtras().getBoolean("IS_CLOSABLE_BY_USER");
    }

    public InjectingActivityBase getActionById(NotificationActionID actionId) {
        return null;
    }

    public CharSequence getTitle() {
        return "";
    }

    public CharSequence getContentText() {
        return "";
    }

    public CharSequence getSubText() {
        return "";
    }
}
