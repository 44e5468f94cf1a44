/*
 * Notification about one device audit feature, whose AuditItemType name is read from the extras
 * key DEVICE_AUDIT_FEATURE. The title and content text are looked up from that feature's item in
 * the shared ValueRegistry. A click produces an InjectingActivityBase that creates a task carrying
 * the feature name.
 */
package unnamed;

import com.quanorix.notifications.library.enums.NotificationActionID;

public class DeviceAuditNotification2 extends NotificationSpec {

    public final ValueRegistry featureSettings = ValueRegistry.getInstance();

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID notificationActionID) {
        // Only the CLICK action gets an activity; every other action id gets null.
        return NotificationActionID.CLICK == notificationActionID ? new InjectingActivityBase() {

            @Override
            public void onCreateComponent() {
            	EventBus3.createTaskWithParams(SettingsKeys5.textValue, DeviceAuditNotification2.getFeature(DeviceAuditNotification2.this).name());
            }
        } : null;
    }

    @Override
    public CharSequence getContentText() {
        // Uses the item's attention title resource, while getTitle uses its description resource;
        // getSubText repeats this text.
        return ResourceHelper.getString2(this.featureSettings.toItem(DeviceAuditNotification2.getFeature(this)).getAttentionTitleResId());
    }

    public final AuditItemType getFeatureType() {
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException when the extra is missing.
        return AuditItemType.valueOf(this.getExtras().getString("DEVICE_AUDIT_FEATURE"));
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(this.featureSettings.toItem(DeviceAuditNotification2.getFeature(this)).getAttentionDescriptionResId());
    }

    @Override
    public CharSequence getSubText() {
        return this.getContentText();
    }

    public static AuditItemType getFeature(DeviceAuditNotification2 deviceAuditNotification) {
        return deviceAuditNotification.getFeatureType();
    }
}
