/*
 * Supplies the texts and the tap action of a notification about app lock permission. The title and
 * the sub-text read the same string resource, and the content text reads another. The action is an
 * activity that opens a permission page.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class AppLockNotificationProvider extends NotificationSpec {


    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.app_lock_permission_notification);
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.permission_allow_access_notification_detail);
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getString2(R.string.permission_allow_access_notification_detail);
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID notificationActionID) {
        return new InjectingActivityBase() {

            @Override
            public void onCreateComponent() {
                // Opens the grant-overlay permission layout while keeping the current page stack,
                // with OverlayPermissionStep2 built into the page arguments.
                PageNavigator.openPageKeepStackWithArgs(LayoutPermissionPage.class,
                        LayoutPermissionPage.createArguments(R.layout.app_lock_grant_overlay_permission_page, OverlayPermissionStep2.class));
            }
        };
    }
}
