package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * REMOVABLE_MEDIA_DETECTED, the entry of RemovableMediaNotifier: the media's path
 * under CURRENT_OBJECT and its name under DISPLAY_NAME. A click runs the media scan of the path,
 * the one that AutoScanScheduler starts for "always scan".
 */
public class RemovableMediaDetectedNotification extends NotificationSpec {

    public final String getMediaPath() {
        return getExtras().getString("CURRENT_OBJECT");
    }

    @Override
    public CharSequence getTitle() {
        String name = getExtras().getString("DISPLAY_NAME");
        return ResourceHelper.getFormattedString(R.string.removable_media_detected_text,
                StringUtils2.isBlank(name) ? getMediaPath() : name);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.removable_media_detected_title);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        final String path = getMediaPath();
        if (actionId == NotificationActionID.CLICK && path != null) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.createTaskWithParams(ValueConverters.frameRequestInput, new FrameRequest(ScanResult3.ScanTrigger.EXTERNAL_MEDIA_SCAN,
                            ScanTaskFactory.createMediaTask(path), ScanTaskFactory.configForMode(ScanTaskFactory.ScanMode.EXTERNAL_MEDIA)));
                }
            };
        }
        return null;
    }
}
