/*
 * Supplies a fixed catalogue of 38 notification definitions. Each entry pairs a ProtectionFeature
 * with a short code string, a dotted key and an upper-case identifier. getItems builds the list on
 * its first call and keeps it in definitions, so later calls return that same list instance.
 * Entries keep the order written here and are not grouped by feature; DEVICE_PROTECTION entries,
 * for example, appear at the start, in the middle and at the end, so a lookup by feature has to
 * scan the whole list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class NotificationDefinitions extends ItemSelector {
    /**
     * Callers get the shared cached list, not a copy, so a set on one element is seen by every
     * later caller.
     */
    @Override
    public List<ResultItem> getItems() {
        // This null check is the only guard. If definitions was assigned from outside before the
        // first call, that list is returned instead, and setting it back to null makes the next
        // call rebuild the catalogue.
        if (definitions == null) {
            // Arrays.asList gives a fixed-size list: add or remove on the result throws
            // UnsupportedOperationException, while set works. Code strings and dotted keys repeat
            // across entries. One code with "permissions.missing" appears on five entries under
            // ANTITHEFT_INTEGRATION, APP_PROTECTION and CALL_PROTECTION, and two PROMOTIONS
            // entries share a code but have different keys. Only the upper-case identifier differs
            // on every entry, so it is the one field that can act as a unique lookup key.
            definitions = Arrays.asList(
                    new ResultItem(ProtectionFeature.DEVICE_PROTECTION, "776B3F4E", "device_protection.unresolved_detections", "THREATS_FOUND"),
                    new ResultItem(ProtectionFeature.FILESYSTEM_PROTECTION, "95B3E877", "virus_scanner.disabled", "REALTIME_PROTECTION_DISABLED_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.UPDATE_INTEGRATION, "2341940F", "updater.modules_outdated", "DATABASE_OUT_OF_DATE_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.ANTITHEFT_INTEGRATION, "AEC0F811", "device_protection.not_optimized", "OPTIMIZATION_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.ANTITHEFT_INTEGRATION, "1E58786", "app_management.uninstall_protection_disabled", "DEVICE_ADMIN_PERMISSION_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.ANTITHEFT_INTEGRATION, "72770667", "permissions.missing", "USAGE_STATS_PERMISSION_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.ANTITHEFT_INTEGRATION, "72770667", "permissions.missing", "OVERLAY_PERMISSION_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.PHISHING_SCANNER, "FC5A6CA3", "phishing_scanner.browsers.all_unsupported", "NO_SUPPORTED_BROWSER_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.PHISHING_SCANNER, "6700DF15", "phishing_scanner.browsers.all_unprotected", "NO_PROTECTED_BROWSER_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.PHISHING_SCANNER, "416803B8", "phishing_scanner.browsers.some_unprotected", "SOME_UNPROTECTED_BROWSER_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.APP_PROTECTION, "72770667", "permissions.missing", "USAGE_STATS_DISABLED_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.APP_PROTECTION, "72770667", "permissions.missing", "OVERLAY_DISABLED_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.NETWORK_PROTECTION, "A1C7165E", "network_protection.unresolved_detections", "NEW_VULNERABILITIES_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.NETWORK_PROTECTION, "2A6FA298", "network_protection.new_devices_found", "NEW_DEVICES_FOUND_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.CALL_PROTECTION, "72770667", "permissions.missing", "NO_NOTIFICATION_ACCESS_PERMISSION_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.NETWORK_ACCESS_PROTECTION, "BF0A4C44", "device_protection.in_roaming_network", "CELLULAR_ROAMING"),
                    new ResultItem(ProtectionFeature.NETWORK_ACCESS_PROTECTION, "E36CFC71", "device_protection.data_roaming_enabled", "DATA_ROAMING"),
                    new ResultItem(ProtectionFeature.DEVICE_PROTECTION, "41929F1", "device_protection.usb_debug_mode_enabled", "DEBUG_MODE"),
                    new ResultItem(ProtectionFeature.DEVICE_PROTECTION, "5499A545", "device_protection.device_is_rooted", "DEVICE_IS_ROOTED"),
                    new ResultItem(ProtectionFeature.DEVICE_PROTECTION, "1F6B96A7", "filesystem_protection.storage_not_encrypted", "ENCRYPTION"),
                    new ResultItem(ProtectionFeature.DEVICE_PROTECTION, "95443095", "device_protection.gps_disabled", "GPS"),
                    new ResultItem(ProtectionFeature.DEVICE_PROTECTION, "1DB04E62", "device_protection.location_services.disabled", "LOCATION_SERVICES"),
                    new ResultItem(ProtectionFeature.FILESYSTEM_PROTECTION, "55FEBC1", "filesystem_protection.low_storage_space", "MEMORY"),
                    new ResultItem(ProtectionFeature.DEVICE_PROTECTION, "16911C04", "device_protection.nfc_enabled", "NFC"),
                    new ResultItem(ProtectionFeature.DEVICE_PROTECTION, "4A104ED1", "app_management.unknown_sources_allowed", "UNKNOWN_SOURCES"),
                    new ResultItem(ProtectionFeature.NETWORK_ACCESS_PROTECTION, "E040CF2D", "network_access_protection.unsecure_network_connected", "WIFI_CONNECTION"),
                    new ResultItem(ProtectionFeature.UPDATE_INTEGRATION, "247B584A", "updater.eula_updated", "EULA_AND_PRIVACY_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.UPDATE_INTEGRATION, "D62B4E91", "updater.app_update_available", "VERSION_CHECK_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.LICENSING_INTEGRATION, "52BDC4B8", "licensing_integration.license_expires_soon", "LICENSE_GOING_TO_EXPIRE_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.LICENSING_INTEGRATION, "85D09D8B", "licensing_integration.license_expired", "PREMIUM_EXPIRED_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.PROMOTIONS, "7954036E", "device_protection.promoted_update_occurred", "SETUP_NEW_ANTITHEFT_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.PROMOTIONS, "7954036E", "network_protection.promoted_update_occurred", "CONNECTED_HOME_PROMO"),
                    new ResultItem(ProtectionFeature.PROMOTIONS, "5EB98283", "promo_integration.upgrade_possible", "EIS_UPGRADE_SUBSCRIPTION"),
                    new ResultItem(ProtectionFeature.PROMOTIONS, "BDD02212", "promo_integration.special_offers", "ENABLE_SPECIAL_OFFER_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.PROMOTIONS, "2038831E", "promo_integration.premium_protection_offer", "NEW_SPECIAL_OFFER_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.PROMOTIONS, "FB72EB6E", "promo_integration.premium_unlocked", "EXTRA_MONTH_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.PROMOTIONS, "C0C6215B", "promo_integration.referral_hint", "REFERRAL_CODE_NOTIFICATION"),
                    new ResultItem(ProtectionFeature.DEVICE_PROTECTION, "9E3CAAA5", "device_protection.new_security_report", "SECURITY_REPORT_NOTIFICATION")
            );
        }

        // After the first call this returns the cached list; the catalogue is not rebuilt while
        // definitions stays non-null.
        return definitions;
    }

    /**
     * Public and mutable: it is both the cache that getItems fills and a way to replace the list
     * it returns.
     */
    public List<ResultItem> definitions;
}
