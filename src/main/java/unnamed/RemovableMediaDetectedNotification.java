package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * REMOVABLE_MEDIA_DETECTED, the entry of RemovableMediaNotifier: the media's path
 * under CURRENT_OBJECT and its name under DISPLAY_NAME. A click scans the media's path as a
 * requested scan (FeatureSettings3.command392, run even while on-access scanning is off).
 */
public class RemovableMediaDetectedNotification extends NotificationSpec {

    public final String getMediaPath() {
        return getExtras().getString("CURRENT_OBJECT");
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.removable_media_detected_title);
    }

    @Override
    public CharSequence getContentText() {
        String name = getExtras().getString("DISPLAY_NAME");
        return ResourceHelper.getFormattedString(R.string.removable_media_detected_text,
                StringUtils2.isBlank(name) ? getMediaPath() : name);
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
                    EventBus3.executeWithParams(FeatureSettings3.command392, path);
                }
            };
        }
        return null;
    }
}
