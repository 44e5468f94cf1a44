/*
 * Defines a notification whose title and content text come from string resources. Only the click
 * action is wired, and it opens PuaEnhancementAction. The subtext repeats the content text.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class PuaEnhancementNotification extends NotificationSpec {
    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        if (actionId == NotificationActionID.CLICK) {
            return new PuaEnhancementAction();
        }
        // Every action other than a click gets null.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.pua_and_unsafe_detections_enabled);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.security_enhancement);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }
}
