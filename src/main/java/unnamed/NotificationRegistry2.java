/*
 * Maps notification type names to the classes that implement them, registering all of them in the
 * constructor. The mapping is many-to-one: several names can share a class, while each name shown
 * here appears only once.
 */
package unnamed;

public class NotificationRegistry2 extends NotificationTypeRegistry {

    public NotificationRegistry2() {
        // The superclass constructor runs first, so anything the base registry sets up exists
        // before the first register call.
        super();
        register("VERSION_CHECK_NOTIFICATION", VersionCheckNotification.class);

        // This type name is registered under a different class from PERMISSION_MISSING further
        // down, so the two names are handled separately.
        register("MISSING_PERMISSION", AllowAccessNotification3.class);

        // On-demand and on-access scan notifications use different classes.
        register("ON_DEMAND_SCAN_NOTIFICATION", ProgressNotification.class);
        register("ON_ACCESS_SCAN_NOTIFICATION", ScanScreenState.class);
        register("DATABASE_OUT_OF_DATE_NOTIFICATION", NotificationActionHandler.class);
        register("SECURITY_REPORT_NOTIFICATION", SecurityReportNotification2.class);
        register("REALTIME_PROTECTION_DISABLED_NOTIFICATION", RealtimeProtectionDisabledNotification.class);

        // Threats found by a scan and threats found on access are registered separately.
        register("THREATS_FOUND", AntivirusNotificationContent.class);
        register("ON_ACCESS_THREAT_FOUND", ThreatNotification.class);

        register("REMOVABLE_MEDIA_DETECTED", RemovableMediaDetectedNotification.class);
        register("EXTERNAL_MEDIA_MULTIPLE_THREAT_FOUND", ExternalMediaThreatNotification.class);

        register("DANGEROUS_APP_DETECTED", DangerousAppNotification.class);

        register("LICENSE_GOING_TO_EXPIRE_NOTIFICATION", LicenseExpiringNotification.class);
        register("PREMIUM_EXPIRED_NOTIFICATION", PremiumExpiredNotification.class);
        register("SETUP_NEW_ANTITHEFT_NOTIFICATION", AntiTheftPromoNotification.class);

        // The permission notifications for overlay, usage stats and device admin each have their
        // own class, as does OPTIMIZATION_NOTIFICATION.
        register("OVERLAY_PERMISSION_NOTIFICATION", PermissionNotificationProvider.class);
        register("USAGE_STATS_PERMISSION_NOTIFICATION", PermissionNotificationInfo.class);
        register("DEVICE_ADMIN_PERMISSION_NOTIFICATION", DeviceAdminPermissionNotification.class);
        register("OPTIMIZATION_NOTIFICATION", OptimizationNotification.class);

        // These disabled-state names are registered separately from the overlay and usage-stats
        // permission names above, so each pair resolves to different classes.
        register("OVERLAY_DISABLED_NOTIFICATION", AppLockNotificationProvider.class);
        register("USAGE_STATS_DISABLED_NOTIFICATION", AppLockPermissionNotification.class);

        // Each browser-protection state has its own class. SOME_UNPROTECTED_BROWSER_NOTIFICATION
        // uses OfferNotification, which is a different class from the OfferNotification2 used by
        // NEW_SPECIAL_OFFER_NOTIFICATION.
        register("NO_PROTECTED_BROWSER_NOTIFICATION", PremiumNotificationConfig.class);
        register("SOME_UNPROTECTED_BROWSER_NOTIFICATION", OfferNotification.class);
        register("NO_SUPPORTED_BROWSER_NOTIFICATION", NoSupportedBrowserNotification.class);

        // Eleven device-audit names, from WIFI_CONNECTION to DEVICE_IS_ROOTED, all map to
        // DeviceAuditNotification2, so the type name rather than the class tells which audit item
        // triggered the notification.
        register("WIFI_CONNECTION", DeviceAuditNotification2.class);
        register("GPS", DeviceAuditNotification2.class);
        register("LOCATION_SERVICES", DeviceAuditNotification2.class);
        register("MEMORY", DeviceAuditNotification2.class);
        register("DATA_ROAMING", DeviceAuditNotification2.class);
        register("UNKNOWN_SOURCES", DeviceAuditNotification2.class);
        register("DEBUG_MODE", DeviceAuditNotification2.class);
        register("NFC", DeviceAuditNotification2.class);
        register("ENCRYPTION", DeviceAuditNotification2.class);
        register("CELLULAR_ROAMING", DeviceAuditNotification2.class);
        register("DEVICE_IS_ROOTED", DeviceAuditNotification2.class);

        register("EULA_AND_PRIVACY_NOTIFICATION", EulaPrivacyNotification.class);
        register("SCAN_NOTIFICATION", ScanNotification2.class);
        register("NEW_DEVICES_FOUND_NOTIFICATION", DeviceFoundNotification.class);
        register("NEW_VULNERABILITIES_NOTIFICATION", NewVulnerabilitiesNotification.class);
        register("NO_NOTIFICATION_ACCESS_PERMISSION_NOTIFICATION",
                NoNotificationAccessPermissionNotification.class);
        register("PERMISSION_MISSING", BankingProtectionNotification.class);
        register("REFERRAL_CODE_NOTIFICATION", PromoNotification.class);
        register("EXTRA_MONTH_NOTIFICATION", PromoCodeNotification.class);
        // This name resolves to EnableSpecialOfferNotification, the silent click-to-toggle
        // notification.
        register("ENABLE_SPECIAL_OFFER_NOTIFICATION", EnableSpecialOfferNotification.class);
        register("NEW_SPECIAL_OFFER_NOTIFICATION", OfferNotification2.class);
        register("CONNECTED_HOME_PROMO", ConnectedHomeNotification.class);
        register("EIS_UPGRADE_SUBSCRIPTION", EisUpgradeSubscriptionNotification.class);
        register("SECURITY_ENHANCE_DETECTION_NOTIFICATION", PuaEnhancementNotification.class);
    }
}
