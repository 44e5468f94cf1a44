package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * A potentially dangerous app was found (DangerousAppEvent): its name, and on a tap the dialog
 * about it.
 */
public class DangerousAppNotification extends NotificationSpec {

    public final RecordItem createRecord() {
        RecordItem record = new RecordItem();
        BundleUtils.readInto(getExtras(), "CURRENT_OBJECT", record);
        return record;
    }

    @Override
    public String getChannelId() {
        return "HIGH_PRIORITY_CHANNEL_ID";
    }

    @Override
    public CharSequence getTitle() {
        return getExtras().getString("DISPLAY_NAME");
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.notification_dangerous_app_text);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        return actionId == NotificationActionID.CLICK ? new SettingsLaunchAction(createRecord()) : null;
    }
}
