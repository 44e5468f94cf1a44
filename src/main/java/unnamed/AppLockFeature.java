package unnamed;

public class AppLockFeature extends PermissionStep {
    @Override
    public boolean isRequired() {
        // Needed only when the grant is not skipped.
        return !this.shouldSkipGrant();
    }

    @Override
    public void onConfirmed() {
        super.onConfirmed();
        this.openScreen("app_lock_grant_runtime_permissions");
    }

    public final boolean shouldSkipGrant() {
        // Skip when intruder alert is disabled or the app-lock permissions are already granted.
        return !this.getComponent(IntruderAlertFeature.class).isEnabled() || this.lookup(PermissionChecker.class).isGranted(PermissionSets.APP_LOCK);
    }
}
