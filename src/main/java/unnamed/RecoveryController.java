package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.lifecycle.ViewModel;

/**
 * The two ways out that the recovery screen offers: clearing all data of the app, or removing the
 * app. Device administration is given up before the removal, since the system does not remove an
 * active device administrator.
 */
public class RecoveryController extends ViewModel implements ComponentProvider4 {

    /**
     * The system deletes the app's data and stops its process.
     */
    public void clearData() {
        ActivityManager activityManager =
                (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.clearApplicationUserData();
    }

    /**
     * Opens the system's uninstall dialog for this app.
     */
    public void uninstall() {
        ClassFinder.find(DeviceAdminManager.class).removeAdmin();
        ClassFinder.find(AppPackageHelper.class).uninstallPackage(getApplicationContext().getPackageName());
    }
}
