/*
 * Supplies the text and actions of one notification: title and content come from NotificationTexts
 * as HTML, the sub text repeats the content, and only the CLICK action gets a handler.
 */
package unnamed;

import com.quanorix.notifications.library.enums.NotificationActionID;

public class NotificationActionHandler extends NotificationSpec {

    public final InjectingActivityBase createClickAction() {
        // Each call returns a new anonymous activity whose onCreateComponent posts the two events
        // in order.
        return new InjectingActivityBase() {
            @Override
            public void onCreateComponent() {
                // A click publishes the notification-clicked event, then opens the antivirus scan page.
                EventBus3.createTask(LockEvents.NOTIFICATION_CLICKED);
                EventBus3.createTask(FeatureSettings3.command415);
            }
        };
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        if (actionId == NotificationActionID.CLICK) {
            return createClickAction();
        }
        // Any other action id, including null, has no handler.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(NotificationTexts.TITLE);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(NotificationTexts.CONTENT);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }
}
