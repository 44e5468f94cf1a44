/*
 * Gives the notification its title and content text from string resources through ResourceHelper.
 * Tapping ALLOW runs a small component that asks the AllowAccessHandler module to request access.
 * The five lookup methods at the bottom let that component and the notification resolve modules,
 * features and the app context with this notification as owner.
 */
package unnamed;

import android.content.Context;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.Arrays;
import java.util.List;

/**
 * Notification offering a single Allow action; component access goes through
 * ComponentAccessKt.
 */
public class BankingPermissionNotification extends BaseNotification implements ComponentProvider4 {

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.permission_allow_access_notification_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.banking_protection_permission_missing_title);
    }

    /**
     * Only ALLOW is handled here. It returns an anonymous InjectingActivityBase whose
     * onCreateComponent resolves AllowAccessHandler through getRouter and calls requestAccess. Any
     * other ID falls through to the base class.
     */
    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {
        switch (actionId) {
            case ALLOW:
                return new InjectingActivityBase() {
                    @Override
                    public void onCreateComponent() {
                        getRouter(AllowAccessHandler.class).requestAccess();
                    }
                };
        }
        return super.getActionById(actionId);
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        // The one holder here pairs ALLOW with its label, and its ID must match the case handled
        // in getActionById or tapping it reaches the base class instead.
        return Arrays.asList(
                new NotificationActionHolder(NotificationActionID.ALLOW, R.string.common_allow)
        );
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public ComponentEventRouter getViewModel2(Class c) {
        return ComponentAccessKt.getFeature(this, c);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public ServiceProvider getPresenter(Class c) {
        return ComponentAccessKt.getComponent(this, c);
    }

    @Override
    public BaseCallback getRouter(Class c) {
        return ComponentAccessKt.getModule(this, c);
    }
}
