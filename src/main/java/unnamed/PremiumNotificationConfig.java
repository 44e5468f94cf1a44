/*
 * Describes a notification with title, content and subtext strings and two buttons, and maps each
 * action id to the action object to run. Tapping the notification body and pressing the detail
 * button both lead to the details action. The accept button leads to the allow action.
 */
package unnamed;

import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class PremiumNotificationConfig extends NotificationSpec {
    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionID) {
        if (actionID == NotificationActionID.CLICK) {
            return ActionFactory.createDetailsAction();
        }
        if (actionID == NotificationActionID.ACCEPT) {
            return ActionFactory.createAllowAction();
        }
        if (actionID == NotificationActionID.DETAIL) {
            return ActionFactory.createDetailsAction();
        }

        // Any other id, including null, yields null.
        return null;
    }

    @Override
    public List<NotificationAction3> getActions() {

        List<NotificationAction3> notificationActionList = new ArrayList<>();
        // Accept is added before detail, using the primary and secondary dimensions; each id
        // listed here has a matching branch in getActionFor.
        notificationActionList.add(new NotificationAction3(NotificationActionID.ACCEPT, UiStrings.acceptText, DimenResources.dimenPrimary));
        notificationActionList.add(new NotificationAction3(NotificationActionID.DETAIL, UiStrings.detailText, DimenResources.dimenSecondary));
        return notificationActionList;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(UiStrings.titleText);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(UiStrings.contentText);
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getString2(UiStrings.subText);
    }
}
