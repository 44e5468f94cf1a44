/*
 * Notification whose title and body both show the message from a CounterState read out of the
 * FEATURE extras, with a fixed detail string as subtext; a click opens an allow-access action
 * built from that same state.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class AllowAccessNotification3 extends NotificationBase2 {
    public final CounterState createParams() {
        // A fresh CounterState is filled on every call, so each getter reads the extras as they
        // are at that moment.
        CounterState params = new CounterState();
        BundleUtils.readInto(this.getExtras(), "FEATURE", params);
        return params;
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        return actionId == NotificationActionID.CLICK ? new AllowAccessAction(this.createParams()) : null;
    }

    @Override
    public CharSequence getContentText() {
        CounterState params = this.createParams();
        return ResourceHelper.getHtml(params.getMessageId());
    }

    @Override
    public CharSequence getTitle() {
        CounterState params = this.createParams();
        return ResourceHelper.getHtml(params.getMessageId());
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getHtml(R.string.permission_allow_access_notification_detail);
    }
}
