/*
 * Notifies about one device audit feature whose enum name is stored in the extras under
 * DEVICE_AUDIT_FEATURE. The title and text are looked up through the registry item for that
 * feature. A single DETAIL action is offered, and its handler posts a task carrying the feature
 * name.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class DeviceAuditNotification extends BaseNotification {
    public final ValueRegistry auditRepository = ValueRegistry.getInstance();

    /**
     * Static accessor that lets the anonymous action class reach the private-looking lookup.
     */
    public static AuditItemType auditFeatureOf(DeviceAuditNotification deviceAuditNotification) {
        return deviceAuditNotification.getAuditFeature();
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID notificationActionID) {
        if (NotificationActionID.DETAIL == notificationActionID) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.createTaskWithParams(SettingsKeys5.textValue, DeviceAuditNotification.auditFeatureOf(DeviceAuditNotification.this).name());
                }
            };
        }
        // Every action id other than DETAIL has no handler.
        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        List<NotificationActionHolder> arrayList = new ArrayList<>();
        arrayList.add(new NotificationActionHolder(NotificationActionID.DETAIL, R.string.common_details));
        return arrayList;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString(this.auditRepository.toItem(getAuditFeature()).getAttentionDescriptionResId());
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString(this.auditRepository.toItem(getAuditFeature()).getAttentionTitleResId());
    }

    public final AuditItemType getAuditFeature() {
        // Enum valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for a null one.
        return AuditItemType.valueOf(getExtras().getString("DEVICE_AUDIT_FEATURE"));
    }
}
