package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * REALTIME_PROTECTION_DISABLED_NOTIFICATION: real-time protection is off; a click opens the
 * antivirus settings, where it is turned back on.
 */
public class RealtimeProtectionDisabledNotification extends NotificationSpec {

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.realtime_protection_disabled_text);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.realtime_protection_disabled_title);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        if (actionId == NotificationActionID.CLICK) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    PageNavigator.openPageKeepStack(AntivirusSettingsPage.class);
                }
            };
        }
        // Only CLICK has an action.
        return null;
    }
}
