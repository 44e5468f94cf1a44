/*
 * Holds no state and forwards every call: permission checks and lookups go to PermissionUtils, and
 * request posting goes to CommandPoster. Each method returns exactly what its helper returns.
 */
package unnamed;

import java.util.List;

public class PermissionRules implements ComponentEventRouter {
    public boolean hasPermissions(String... permissions) {
        return PermissionUtils.arePermissionsGranted(permissions);
    }

    public boolean hasPermission(ReportEvent2 request) {
        return PermissionUtils.isRequestGranted(request);
    }

    public boolean hasAllPermissions(List<ReportEvent2> list) {
        return PermissionUtils.areRequestsGranted(list);
    }

    public List<KeyValuePair2> buildRules(List<String> list) {
        return PermissionUtils.getPermissionInfoList(list);
    }

    public List<String> getPermissionNames() {
        return PermissionUtils.getRequestedPermissions();
    }

    /**
     * The group, request and flag pass unchanged to CommandPoster.postCommand. applyRules does the
     * same for a whole list through postAll.
     */
    public void applyRule(CounterState group, ReportEvent2 request, boolean z) {
        CommandPoster.postCommand(group, request, z);
    }

    public void applyRules(CounterState group, List<ReportEvent2> list, boolean z) {
        CommandPoster.postAll(group, list, z);
    }
}
