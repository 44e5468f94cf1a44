/*
 * Notification asking the user to review updated EULA and privacy terms. Its title and text come
 * from string resources. It offers one ACCEPT action labelled with the review button string.
 * Choosing that action returns a new ScanStatusRefresher, and any other action id returns null.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class EulaReviewNotification extends BaseNotification {
    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.eula_and_privacy_update);
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.eula_and_privacy_review);
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        // A fresh list is built on each call, so callers may change it without affecting later
        // calls.
        List<NotificationActionHolder> arrayList = new ArrayList<>();
        arrayList.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.eula_button_review));
        return arrayList;
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID notificationActionID) {
        if (notificationActionID == NotificationActionID.ACCEPT) {
            return new ScanStatusRefresher();
        }
        return null;
    }
}
