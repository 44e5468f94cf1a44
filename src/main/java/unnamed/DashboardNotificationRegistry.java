package unnamed;

/**
 * The cards of the dashboard notification center (NotificationsViewModel), by notification type:
 * permission, protection and licence notifications. The marketing center has its own
 * (NotificationRegistry).
 */
public class DashboardNotificationRegistry extends ClassRegistry<BaseNotification> {

    public DashboardNotificationRegistry() {
        register("MISSING_PERMISSION", AllowAccessNotification2.class);
        register("USAGE_STATS_PERMISSION_NOTIFICATION", AllowAccessPermissionNotification.class);
        register("OVERLAY_PERMISSION_NOTIFICATION", AllowAccessNotification.class);
        register("OVERLAY_DISABLED_NOTIFICATION", AppLockPermissionNotification2.class);
        register("PERMISSION_MISSING", BankingPermissionNotification.class);
        register("DEVICE_ADMIN_PERMISSION_NOTIFICATION", UninstallProtectionNotification.class);
        register("OPTIMIZATION_NOTIFICATION", DeviceOptimizationNotification.class);
        register("NO_SUPPORTED_BROWSER_NOTIFICATION", AntiphishingNotification.class);
        register("NO_PROTECTED_BROWSER_NOTIFICATION", UnprotectedBrowserNotification.class);
        register("SOME_UNPROTECTED_BROWSER_NOTIFICATION", UnprotectedBrowserNotification2.class);
        register("SECURITY_ENHANCE_DETECTION_NOTIFICATION", SecurityEnhancementNotification.class);
        register("NEW_DEVICES_FOUND_NOTIFICATION", DeviceFoundNotification2.class);
        register("MY_ESET_PROMO", AccountPromoNotification.class);
        register("MY_ESET_CONNECTED", ConnectedNotification.class);
        register("EULA_AND_PRIVACY_NOTIFICATION", EulaReviewNotification.class);
        register("VERSION_CHECK_NOTIFICATION", UpdateReadyNotification.class);
        register("LICENSE_GOING_TO_EXPIRE_NOTIFICATION", ExpiringLicenseNotification.class);
        register("PREMIUM_EXPIRED_NOTIFICATION", RenewNotification.class);
        // The device audit notifications share one card, which reads its feature from the extras.
        for (String auditType : new String[]{"WIFI_CONNECTION", "GPS", "LOCATION_SERVICES", "MEMORY", "DATA_ROAMING",
                "UNKNOWN_SOURCES", "DEBUG_MODE", "NFC", "ENCRYPTION", "CELLULAR_ROAMING", "DEVICE_IS_ROOTED"}) {
            register(auditType, DeviceAuditNotification.class);
        }
    }

    @Override
    public Class<BaseNotification> getBaseType() {
        return BaseNotification.class;
    }
}
