/*
 * Notification asking for the permission the app lock needs. It has one action button labelled
 * common_allow, and its title and body text come from string resources. Its DETAIL action returns
 * an InjectingActivityBase whose onCreateComponent opens LayoutPermissionPage on top of the
 * current stack, set up with the overlay-permission layout and OverlayPermissionStep2. Every other
 * action ID falls back to BaseNotification.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.Collections;
import java.util.List;

public class AppLockPermissionNotification2 extends BaseNotification {
    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {
        if (NotificationActionID.DETAIL == actionId) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    PageNavigator.openPageKeepStackWithArgs(LayoutPermissionPage.class,
                            LayoutPermissionPage.createArguments(R.layout.app_lock_grant_overlay_permission_page, OverlayPermissionStep2.class));
                }
            };
        } else {
            // Any ID other than DETAIL gets the base class behaviour, including IDs that
            // getActions never offers.
            return super.getActionById(actionId);
        }
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        return Collections.singletonList(new NotificationActionHolder(
                NotificationActionID.DETAIL,
                R.string.common_allow));
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.permission_allow_access_notification_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.app_lock_permission_notification);
    }
}
