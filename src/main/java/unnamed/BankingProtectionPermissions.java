/*
 * Holds fixed permission data for banking protection: a CounterState keyed "banking_protection"
 * with two string resources, and a location permission group built once when the class
 * initializes.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;

import com.quanorix.ems2.tele2.R;

public class BankingProtectionPermissions {
    public final static CounterState bankingProtectionPermission =
            new CounterState(
                    "banking_protection",
                    R.string.device_audit_wifi_location_always_allow,
                    R.string.common_empty_string);

    @SuppressLint("InlinedApi")
    public static final ReportEvent2 locationPermissionGroup;

    static {
        // Both location permissions are registered through addTagForSdk with Build.VERSION_CODES.Q
        // as the SDK level, and the group is published only after both calls.
        ReportEvent2 group = new ReportEvent2(
                R.string.banking_protection_permission_location_title,
                R.string.banking_protection_permission_location_description);
        group.addTagForSdk(Manifest.permission.ACCESS_COARSE_LOCATION, Build.VERSION_CODES.Q);
        group.addTagForSdk(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Build.VERSION_CODES.Q);
        locationPermissionGroup = group;
    }
}
