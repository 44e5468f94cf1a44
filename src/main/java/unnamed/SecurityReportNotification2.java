/*
 * A silent notification whose title and texts come from HTML-formatted string resources. Click and
 * hide map to anonymous activities: click runs an EventBus3 command and reports the click, and
 * hide dismisses through BenefitsNotificationModule and reports it. The remaining methods satisfy
 * ComponentProvider4 by passing each lookup to ComponentAccessKt with this as owner.
 */
package unnamed;

import android.content.Context;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class SecurityReportNotification2 extends NotificationSpec implements ComponentProvider4 {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID notificationActionID) {

        // Only CLICK and HIDE produce an action. Any other ID, including null, returns null.
        if (notificationActionID == NotificationActionID.CLICK) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.execute(FeatureKeys.toggleTwo);
                    // Both reports send the simple class name, so renaming the class changes the
                    // reported value.
                    BenefitsNotificationModule.reportNotificationClicked(SecurityReportNotification2.class.getSimpleName());
                }
            };

        } else if (notificationActionID == NotificationActionID.HIDE)
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    getRouter(BenefitsNotificationModule.class).dismissNotification();
                    BenefitsNotificationModule.reportNotificationHidden(SecurityReportNotification2.class.getSimpleName());
                }
            };
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getFormattedHtml(R.string.benefits_notification_normal_state);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getFormattedHtml(R.string.tile_security_report);
    }

    @Override
    public CharSequence getSubText() {
        // Uses the same resource as the content text.
        return ResourceHelper.getFormattedHtml(R.string.tile_security_report);
    }

    @Override
    public boolean isSilent() {
        return true;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        // This cast is unchecked, so a mismatched class fails only where the caller uses the
        // result.
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }
}
