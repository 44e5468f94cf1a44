/*
 * Notification for a threat found by a scan; it uses the high-priority channel, stays ongoing and
 * is silent. Its content comes from the extras: the display name as the title, a text chosen by a
 * detections flag, and a scan record rebuilt when clicked. A click opens a screen launch task for
 * that record, and every other action returns null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class ThreatNotification extends NotificationSpec {
    public final boolean containsDetections() {
        // This flag chooses between the detection-occurred and threat-found texts, for both the
        // content text and the subtext.
        return getExtras().getBoolean("CONTAINS_DETECTIONS");
    }

    public final RecordItem createScanResult() {
        RecordItem RecordItem = new RecordItem();
        // Each call creates a new record and fills it from the CURRENT_OBJECT extras entry.
        BundleUtils.readInto(getExtras(), "CURRENT_OBJECT", RecordItem);
        return RecordItem;
    }

    @Override
    public int getNumber() {
        return 1;
    }

    @Override
    public String getChannelId() {
        return "HIGH_PRIORITY_CHANNEL_ID";
    }

    @Override
    public boolean isOngoing() {
        return true;
    }

    @Override
    public boolean isSilent() {
        return true;
    }

    @Override
    public CharSequence getTitle() {
        return getExtras().getString("DISPLAY_NAME");
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(containsDetections() ? R.string.detection_occurred : R.string.threat_found);
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getHtml(containsDetections() ? R.string.detection_occurred : R.string.threat_found);
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID notificationActionID) {
        if (notificationActionID == NotificationActionID.CLICK) {
            // The record is rebuilt from extras at click time, so it reflects whatever the extras
            // hold then.
            return new ScreenLaunchTask(createScanResult());
        }
        return null;
    }

    @Override
    public Bitmap getLargeIcon() {
        return ResourceHelper.getBitmap(R.drawable.featureicon_antivirus);
    }
}
