/*
 * Supplies the title, content text and click action of a notification that asks for permission
 * access. A click opens the dashboard, and the subtext repeats the content text.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class PermissionNotificationProvider extends NotificationSpec {

  @Override
  public InjectingActivityBase getActionFor(NotificationActionID nID) {
    if (NotificationActionID.CLICK == nID) {
      return new ShowDashboardAction();
    }
    // Any action other than CLICK gets no action.
    return null;
  }

  @Override
  public CharSequence getTitle() {
    return ResourceHelper.getString(R.string.permission_allow_access_notification_detail);
  }

  @Override
  public CharSequence getContentText() {
    return ResourceHelper.getString(R.string.antitheft_permission_global_notification);
  }

  @Override
  public CharSequence getSubText() {
    return getContentText();
  }
}
