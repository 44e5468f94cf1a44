/*
 * Grant step that shows unless shouldSkipGrant holds, which it does when IntruderAlert is disabled
 * or every APP_LOCK permission is already granted.
 */
package unnamed;

public class AppLockFeature extends BaseStepActivity {
    @Override
    public boolean shouldShow() {
        return !this.shouldSkipGrant();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        this.setPageId("app_lock_grant_runtime_permissions");
    }

    public final boolean shouldSkipGrant() {
        return !this.getRouter(IntruderAlert.class).isEnabled() || this.getViewModel2(PermissionRules.class).hasAllPermissions(PermissionSets.APP_LOCK);
    }
}
