/*
 * Handles an intent given to the main activity in two independent steps, and both can apply to the
 * same intent. First, a navigation path in the extras is turned into fragments, which are opened
 * on the activity's navigator only if at least one results. Second, a notification-click action
 * with a non-zero id is wrapped with its action id into a NotificationAction2 and dispatched
 * through EventBus3. A null intent is ignored.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.ems.gui.MainActivity;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.List;

public class NotificationIntentHandler {
    public MainActivity activity;

    public NotificationIntentHandler( MainActivity activity) {
        this.activity = activity;
    }

    public final Navigator getMainNavigator() {
        return activity.getActivationState();
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            GuiModuleNavigationPath deepAction = intent.getParcelableExtra("DETAIL_PAGE_LOADER");
            if (deepAction != null) {
                List<Fragment> fragments = PageNavigator.collectFragments(deepAction.getNavigationStack());
                if (fragments.isEmpty() == false) {
                    getMainNavigator().openPages(fragments);
                }
            }

            if ("com.quanorix.ems2.action.NOTIFICATION_CLICK".equals(intent.getAction())) {
                // 0 is both the default for a missing extra and the skip value, so a click without
                // an id is dropped. The action id is null if its extra is absent.
                int notificationId = intent.getIntExtra("NOTIFICATION_ID", 0);
                if (notificationId != 0) {
                    NotificationActionID actionId = (NotificationActionID) intent.getSerializableExtra("com.quanorix.core.NOTIFICATION_ACTION");
                    NotificationAction2 action = new NotificationAction2(notificationId, actionId);
                    EventBus3.executeWithParams(ThreatScanSettings.scanModeKey, action);
                }
            }
        }
    }
}
