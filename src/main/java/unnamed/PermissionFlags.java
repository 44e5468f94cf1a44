/*
 * Maps Android permission names to bit flags that group them, and ORs the flags of a permission
 * array into one mask. The name-to-flag map is built lazily on first use and adds entries that
 * depend on the running SDK level: four older names only below API 23, and newer ones from API 16,
 * 20 and 26. getFlags combines the flags of every known name. getGrantedFlags does the same but
 * counts only entries whose result has bit 2 set, or all of them when no results are given.
 * Unknown names add nothing.
 */
package unnamed;

import android.annotation.TargetApi;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PermissionFlags {
    public static List<Integer> flagList;
    public static Map<String, Integer> permissionFlags;

    public static Map<String, Integer> getPermissionFlags() {
        // Built once and then reused; since the SDK checks run while it is built, the contents
        // match the device the app runs on.
        if (permissionFlags == null) {
            permissionFlags = new HashMap();
            permissionFlags.put("android.permission.ACCESS_COARSE_LOCATION", 2);
            permissionFlags.put("android.permission.ACCESS_FINE_LOCATION", 2);
            permissionFlags.put("android.permission.CALL_PHONE", 1);
            // Several permissions share one flag, so a mask tells which group is involved, not
            // which permission.
            permissionFlags.put("android.permission.CALL_PRIVILEGED", 1);
            permissionFlags.put("android.permission.SEND_SMS", 1);
            permissionFlags.put("android.permission.USE_SIP", 1);
            permissionFlags.put("com.android.voicemail.permission.ADD_VOICEMAIL", 1);
            permissionFlags.put("android.permission.GET_ACCOUNTS", 4);
            permissionFlags.put("android.permission.PROCESS_OUTGOING_CALLS", 32);
            permissionFlags.put("android.permission.READ_CALENDAR", 32);
            permissionFlags.put("android.permission.WRITE_CALENDAR", 32);
            permissionFlags.put("android.permission.WRITE_EXTERNAL_STORAGE", 32);
            permissionFlags.put("android.permission.READ_PHONE_STATE", 32);
            permissionFlags.put("android.permission.RECORD_AUDIO", 512);
            permissionFlags.put("android.permission.CAMERA", 512);
            permissionFlags.put("android.permission.READ_CONTACTS", 16);
            permissionFlags.put("android.permission.WRITE_CONTACTS", 16);
            permissionFlags.put("android.permission.READ_SMS", 8);
            permissionFlags.put("android.permission.RECEIVE_SMS", 8);
            permissionFlags.put("android.permission.RECEIVE_MMS", 8);
            permissionFlags.put("android.permission.RECEIVE_WAP_PUSH", 8);
            permissionFlags.put("android.permission.BIND_ACCESSIBILITY_SERVICE", 1024);
            permissionFlags.put("android.permission.SYSTEM_ALERT_WINDOW", 2048);
            if (AndroidVersion.getSdkInt() < 23) {
                permissionFlags.put("android.permission.MANAGE_ACCOUNTS", 4);
                permissionFlags.put("android.permission.READ_PROFILE", 4);
                permissionFlags.put("android.permission.READ_HISTORY_BOOKMARKS", 32);
                permissionFlags.put("android.permission.READ_SOCIAL_STREAM", 32);
            }
            if (AndroidVersion.isAtLeast(16)) {
                addApi16Permissions();
            }
            if (AndroidVersion.isAtLeast(20)) {
                addApi20Permissions();
            }
            if (AndroidVersion.isAtLeast(26)) {
                addApi26Permissions();
            }
        }
        return permissionFlags;
    }

    @TargetApi(16)
    public static void addApi16Permissions() {
        permissionFlags.put("android.permission.READ_EXTERNAL_STORAGE", 32);
        permissionFlags.put("android.permission.READ_CALL_LOG", 32);
        permissionFlags.put("android.permission.WRITE_CALL_LOG", 32);
    }

    @TargetApi(20)
    public static void addApi20Permissions() {
        permissionFlags.put("android.permission.BODY_SENSORS", 32);
    }

    @TargetApi(26)
    public static void addApi26Permissions() {
        permissionFlags.put("android.permission.ANSWER_PHONE_CALLS", 1);
        permissionFlags.put("android.permission.MANAGE_OWN_CALLS", 1);
        permissionFlags.put("android.permission.READ_PHONE_NUMBERS", 32);
    }

    /**
     * Holds every distinct flag value that the map uses, plus 256, which no permission here maps
     * to, in fixed insertion order.
     */
    public static List<Integer> getFlagList() {
        if (flagList == null) {
            flagList = new LinkedList();
            flagList.add(256);
            flagList.add(1);
            flagList.add(2);
            flagList.add(4);
            flagList.add(32);
            flagList.add(512);
            flagList.add(8);
            flagList.add(16);
            flagList.add(1024);
            flagList.add(2048);
        }
        return flagList;
    }

    public static int getFlags(String[] permissions) {
        // A null array gives 0.
        if (permissions != null) {
            int result = 0;
            for (int i = 0; i < permissions.length; i++) {
                // The containsKey check keeps a missing entry from being unboxed.
                if (getPermissionFlags().containsKey(permissions[i])) {
                    // Example: CAMERA (512) and READ_SMS (8) give 520; a repeated name leaves the
                    // mask unchanged, since OR is idempotent.
                    result |= getPermissionFlags().get(permissions[i]).intValue();
                }
            }
            return result;
        }
        return 0;
    }

    public static int getGrantedFlags(String[] permissions, int[] grantedResults) {
        if (permissions != null) {
            int result = 0;
            for (int i = 0; i < permissions.length; i++) {
                // grantedResults must be at least as long as permissions. An entry counts only if
                // bit 2 of its result is set: 3 counts, 1 does not.
                if (grantedResults == null || (grantedResults[i] & 2) != 0) {
                    if (getPermissionFlags().containsKey(permissions[i])) {
                        result |= getPermissionFlags().get(permissions[i]).intValue();
                    }
                }
            }
            return result;
        }
        return 0;
    }
}
