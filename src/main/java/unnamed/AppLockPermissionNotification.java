/*
 * Notification shown for a usage stats permission problem; its action opens a permission page on
 * top of the current stack. Title and subtext read the same string resource.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 uvedomlenie pri nalichii problemi s razresheniem usage stats
 */

public class AppLockPermissionNotification extends NotificationBase2 {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID id) {
        // The id is ignored, so every action of this notification leads to the same page.
        return new InjectingActivityBase() {
            @Override
            public void onCreateComponent() {
                // The page gets the usage-stats grant layout and UsageStatsPermissionStep as its
                // step, and the back stack is kept.
                PageNavigator.openPageKeepStackWithArgs(LayoutPermissionPage.class,
                        LayoutPermissionPage.createArguments(R.layout.app_lock_grant_usage_stats_permission_page, UsageStatsPermissionStep.class));
            }
        };
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.permission_allow_access_notification_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.app_lock_permission_notification);
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getString2(R.string.permission_allow_access_notification_detail);
    }
}
