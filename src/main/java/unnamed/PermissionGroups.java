/*
 * Defines the permission groups the call filter feature asks for: a fixed contacts group, and a
 * call group built lazily on first use and then kept in a static field. The call group's extra
 * permissions depend on the SDK level, a remote config switch and a feature flag. The flag and the
 * config are read only when the group is built.
 */
package unnamed;

import android.os.Build;

import com.quanorix.ems2.tele2.R;

import java.util.Arrays;
import java.util.List;

public class PermissionGroups {

    public static final CounterState antispamPermissionGroup = new CounterState("antispam", R.string.call_filter_permission_request, R.string.call_filter_permission_notification);
    public static final ReportEvent2 contactsPermissionGroup = new ReportEvent2(
            R.string.permission_read_contacts,
            R.string.call_filter_permission_desc_read_contacts,
            new String[]{"android.permission.READ_CONTACTS"});

    /**
     * Null until getCallPermissionGroup first runs; later flag or config changes do not rebuild
     * it.
     */
    public static ReportEvent2 callPermissionGroupCache;

    public static List<ReportEvent2> getCallFilterPermissions() {
        return Arrays.asList(getCallPermissionGroup(), contactsPermissionGroup);
    }

    public static List<ReportEvent2> getContactsPermissions() {
        return Arrays.asList(contactsPermissionGroup);
    }

    public static ReportEvent2 getCallPermissionGroup() {
        if (PermissionGroups.callPermissionGroupCache == null) {
            boolean enableLogs = FeatureFlags2.getInstance2().requiresCallLog;

            PermissionGroups.callPermissionGroupCache = new ReportEvent2(
                    R.string.permission_access_calls,
                    R.string.antispam_permission_desc_call_phone,
                    new String[]{"android.permission.CALL_PHONE",
                            "android.permission.READ_PHONE_STATE"});
            // The answer-calls permission is tied to the Oreo SDK level through addTagForSdk. The
            // three call-log permissions are considered only while remote config leaves the call
            // log enabled, and get the feature flag as their condition.
            PermissionGroups.callPermissionGroupCache.addTagForSdk("android.permission.ANSWER_PHONE_CALLS", Build.VERSION_CODES.O);
            if (!RemoteConfig.getInstance().callLogDisabled) {
                PermissionGroups.callPermissionGroupCache.addTagIf("android.permission.READ_CALL_LOG", enableLogs);
                PermissionGroups.callPermissionGroupCache.addTagIf("android.permission.WRITE_CALL_LOG", enableLogs);
                PermissionGroups.callPermissionGroupCache.addTagIf("android.permission.PROCESS_OUTGOING_CALLS", enableLogs);
            }
        }
        return PermissionGroups.callPermissionGroupCache;
    }
}
