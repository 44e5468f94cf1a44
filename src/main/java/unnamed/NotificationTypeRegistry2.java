/*
 * Registers fourteen notification type names at construction, each mapped to an event type
 * constant, except the two scan notifications, which are mapped to null.
 */
package unnamed;

public class NotificationTypeRegistry2 extends NotificationRegistryBase {
    public NotificationTypeRegistry2(){
        // Names are registered in groups by constant: one-time, then yearly, monthly, weekly and
        // daily.
        register("THIRTY_YEARS_NOTIFICATION", EventTypes2.NOTIFICATION_ONE_TIME_EVENT);
        register("EULA_AND_PRIVACY_NOTIFICATION", EventTypes2.NOTIFICATION_ONE_TIME_EVENT);
        register("SMS_AND_CALL_FEATURES_REMOVAL", EventTypes2.NOTIFICATION_ONE_TIME_EVENT);
        register("EXTRA_MONTH_NOTIFICATION", EventTypes2.NOTIFICATION_YEARLY_EVENT);
        register("SECURITY_REPORT_NOTIFICATION", EventTypes2.NOTIFICATION_MONTHLY_EVENT);
        register("ENABLE_SPECIAL_OFFER_NOTIFICATION", EventTypes2.NOTIFICATION_WEEKLY_EVENT);
        register("PREMIUM_EXPIRED_NOTIFICATION", EventTypes2.NOTIFICATION_WEEKLY_EVENT);
        register("VERSION_CHECK_NOTIFICATION", EventTypes2.NOTIFICATION_DAILY_EVENT);
        register("REFERRAL_CODE_NOTIFICATION", EventTypes2.NOTIFICATION_DAILY_EVENT);
        register("NEW_DEVICES_FOUND_NOTIFICATION", EventTypes2.NOTIFICATION_DAILY_EVENT);
        register("NEW_VULNERABILITIES_NOTIFICATION", EventTypes2.NOTIFICATION_DAILY_EVENT);
        register("LICENSE_GOING_TO_EXPIRE_NOTIFICATION", EventTypes2.NOTIFICATION_DAILY_EVENT);
        // Both scan notifications get null instead of an event type constant.
        register("ON_DEMAND_SCAN_NOTIFICATION", null);
        register("ON_ACCESS_SCAN_NOTIFICATION", null);
    }
}
