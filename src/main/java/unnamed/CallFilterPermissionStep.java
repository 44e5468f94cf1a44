/*
 * Step shown only while any call filter permission is missing; entering it shows the runtime
 * permission grant page.
 */
package unnamed;

public class CallFilterPermissionStep extends BaseStepActivity {

    public final boolean isCallFilterGranted() {
        // Requires every permission in both the call group and the contacts group.
        return getViewModel2(PermissionRules.class).hasAllPermissions(PermissionGroups.getCallFilterPermissions());
    }

    @Override
    public boolean shouldShow() {
        return !isCallFilterGranted();
    }

    @Override
    public void onEnter() {
        super.onEnter();

        showPage("call_filter_grant_runtime_permissions");
    }
}
