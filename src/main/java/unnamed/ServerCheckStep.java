package unnamed;

import java.util.List;

/**
 * Startup wizard step after the check for other security products: while a permission the startup
 * wizard's feature needs (Feature.STARTUP_WIZARD) is missing, it shows the permission page that
 * every startup wizard registers and no other step shows (ID_STARTUP_PERMISSION_STEP,
 * StartupPermissionPage, which closes with -1 once nothing is missing); with all of them granted
 * the step is passed over. Written in the form of the anti-theft runtime permission step
 * (AntitheftGrantPermissionsStep).
 */
public class ServerCheckStep extends BaseStepActivity {

    @Override
    public boolean shouldShow() {
        List<ReportEvent2> permissions = FeaturePermissions.getInstance().forFeature(Feature.STARTUP_WIZARD).getItems();
        return !getViewModel2(PermissionRules.class).hasAllPermissions(permissions);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_STARTUP_PERMISSION_STEP");
    }
}
