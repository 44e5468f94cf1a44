/*
 * Handles device admin events: it requests device admin, reports the device admin title, checks
 * whether the device admin intent can be resolved, remembers a package awaiting activation, and
 * reacts to the activity result. setPendingCode stores the package and opens the device admin
 * settings for it. The later result with request code 3 looks that package up and posts
 * AppEvents.adminInactive if it has no active admin. pendingCode is the only shared state, so
 * setPendingCode must run before the result arrives for the check to do anything.
 */
package unnamed;

import androidx.annotation.IdRes;

import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

public class ActivationHandler extends MainEventHandler {
    /**
     * Set by setPendingCode and read when the request code 3 result arrives; while it is null,
     * that result is ignored.
     */
    public String pendingCode;

    @Handler(declaredIn = LockEvents.class, key = "${606}")
    public void showToast(@IdRes int resId) {
        // Passes the string resource id straight on to the device admin request.
        DeviceAdminHelper.requestDeviceAdmin(resId);
    }

    /**
     * The uninstall protection card's Enable and the device admin notification's tap (TrackingAction)
     * ask for device admin as the device admin page's Continue does.
     */
    @Handler(declaredIn = TrackingSettings.class, key = "TRACKING")
    public void enableUninstallProtection() {
        showToast(R.string.antitheft_enable_uninstall_protection_info_settings);
    }

    @Handler(declaredIn = LockEvents.class, key = "${604}")
    public String getTitle() {
        return ResourceHelper.getString2(PermissionConstants.deviceAdminTitle);
    }

    @Handler(declaredIn = BaseKeys.class, key = "${609}")
    public boolean isCurrentDeviceRegistered() {
        AppPackageHelper appHelper = ServiceLocator2.getModule(AppPackageHelper.class);
        // True only when AppPackageHelper finds something able to resolve the device admin intent.
        return appHelper.canResolveIntent(DeviceAdminHelper.createDeviceAdminIntent());
    }

    @Handler(declaredIn = AppEvents.class, key = "${1541}")
    public void onStatusChanged(ActivityResult result) {
        int requestCode = result.getRequestCode();

        // Only request code 3 is handled (the device admin request, DeviceAdminHelper); every other
        // request is ignored.
        if (requestCode == 3) {
            if (pendingCode == null) {
                return;
            }

            DeviceAdminManager dpmWrapper = ServiceLocator2.getModule(DeviceAdminManager.class);

            // A null lookup means the stored package has no active admin, which triggers the
            // inactive event carrying that package.
            if (dpmWrapper.getActiveAdminByPackage(pendingCode) == null) {
                EventBus3.postWithParams(AppEvents.adminInactive, pendingCode);
            }
        }
    }

    @Handler(declaredIn = LockEvents.class, key = "${655}")
    public void setPendingCode(String code) {
        pendingCode = code;
        // The package is stored before the settings screen opens, so it is already there when the
        // result comes back.
        DeviceAdminHelper.launchDeviceAdminSettings(code);
    }

    @Handler(declaredIn = BaseKeys.class, key = "${607}")
    public void onRetry() {
        // Removes the admin through DeviceAdminManager with no package argument.
        ServiceLocator2.getModule(DeviceAdminManager.class).removeAdmin();
    }
}
