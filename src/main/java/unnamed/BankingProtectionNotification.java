/*
 * Supplies the text and the click action of the banking protection permission notification. A
 * CLICK action yields an activity that, when its component is created, asks the AllowAccessHandler
 * router to request access; every other action id gets null. The subtext just repeats the content
 * text.
 */
package unnamed;

import android.content.Context;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * Notification shown when banking protection is missing a permission.
 */
public class BankingProtectionNotification extends NotificationSpec implements ComponentProvider4 {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID id) {
        return (NotificationActionID.CLICK == id)
                ? new InjectingActivityBase() {
                    @Override
                    public void onCreateComponent() {
                        getRouter(AllowAccessHandler.class).requestAccess();
                    }
                }
                : null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.permission_allow_access_notification_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.banking_protection_permission_missing_title);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }

}
