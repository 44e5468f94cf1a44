package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * The device is not fully set up for anti-theft (SecurityNotifications); a recommendation.
 */
public class OptimizationNotification extends NotificationBase2 {

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.optimization_audit_change_settings);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.antitheft_portal_device_not_fully_optimized);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }
}
