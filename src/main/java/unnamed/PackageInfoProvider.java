package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Answers whether packages are installed on the device.
 */
public class PackageInfoProvider {
    public final Context context;
    public final PackageManager packageManager;

    public PackageInfoProvider(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    public boolean isInstalled(String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
