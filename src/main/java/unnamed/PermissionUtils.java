/*
 * Static helpers that check permissions through an AppPackageHelper from ServiceLocator2, or a new
 * one when none is registered. Checks for one ReportEvent2, the merged tags of several, varargs or
 * a list all end in one loop. Other helpers turn permissions into sorted, de-duplicated
 * KeyValuePair2 groups or read the app's declared permissions from PackageManager.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Deprecated
public class PermissionUtils {
    public static boolean isRequestGranted(ReportEvent2 reportEvent2) {
        return arePermissionsGranted(reportEvent2.getTags());
    }

    public static boolean areRequestsGranted(List<ReportEvent2> list) {
        return arePermissionsGranted(ReportEvent2.mergeTags(list));
    }

    public static boolean arePermissionsGranted(String... permissions) {
        return arePermissionsGranted(Arrays.asList(permissions));
    }

    public static boolean arePermissionsGranted(List<String> permissions) {
        AppPackageHelper permissionChecker = getPermissionChecker();
        // Stops at the first denied permission; an empty list counts as granted.
        for (String permission : permissions) {
            if (!permissionChecker.isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    public static KeyValuePair2 getPermissionInfo(String permission) {
        return getPermissionChecker().getPermissionGroup(permission);
    }

    public static List<KeyValuePair2> getPermissionInfoList(List<String> permissions) {
        List<KeyValuePair2> permissionGroups = new ArrayList<>();
        for (String permission : permissions) {
            KeyValuePair2 permissionInfo = getPermissionInfo(permission);
            // De-duplication relies on KeyValuePair2 equality, so permissions sharing a group add
            // it only once.
            if (!permissionGroups.contains(permissionInfo)) {
                permissionGroups.add(permissionInfo);
            }
        }
        Collections.sort(permissionGroups, (first, second) -> first.getValue().compareTo(second.getValue()));
        return permissionGroups;
    }

    public static List<String> getRequestedPermissions() {
        List<String> emptyList = Collections.emptyList();
        PackageManager packageManager = ServiceLocator2.getContext().getPackageManager();
        try {
            // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions.
            String[] requestedPermissions = packageManager.getPackageInfo(AppInfo.getContextPackageName(), 4096).requestedPermissions;
            // The array is null when the app declares no permissions.
            if (requestedPermissions != null) {
                return Arrays.asList(requestedPermissions);
            }
            return emptyList;
        } catch (Throwable th) {
            // Any failure is logged and yields the empty list.
            Logger3.error(PermissionUtils.class, "${1345}", th);
            return emptyList;
        }
    }

    public static AppPackageHelper getPermissionChecker() {
        AppPackageHelper permissionChecker = ServiceLocator2.getModule(AppPackageHelper.class);
        // A new helper is created on each call when no module is registered.
        return permissionChecker == null ? new AppPackageHelper() : permissionChecker;
    }
}
