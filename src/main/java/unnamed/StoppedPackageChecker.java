package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Tells whether a package is in the stopped state (installed, never launched or force-stopped), in
 * which the platform does not start its services.
 */
public final class StoppedPackageChecker {

    /**
     * True when the package's application flags carry FLAG_STOPPED; an unknown package gives false.
     */
    public static boolean isPackageStopped(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_STOPPED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
