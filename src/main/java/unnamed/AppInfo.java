/*
 * Keeps process-wide app identity in static fields: a package override, a version code read lazily
 * from the package manager, and a product name that starts as "ems".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    public static String packageOverride = "";
    public static int versionCode = 0;
    public static String productName = "ems";

    public static String getPackageOverride() {
        return packageOverride;
    }

    public static int getVersionCode() {
        // Zero means not yet read; if no context is registered or the lookup throws
        // NameNotFoundException, the value stays 0 and the lookup is retried on the next call.
        if (versionCode == 0) {
            Context context = ServiceLocator2.getContext();
            if (context != null) {
                try {
                    versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        return versionCode;
    }

    public static String getContextPackageName() {
        // Yields an empty string when no context is registered.
        return ServiceLocator2.getContext() != null ? ServiceLocator2.getContext().getPackageName() : "";
    }

    public static String getProductName() {
        return productName;
    }

    public static void setPackageOverride(String override) {
        // Blank values are ignored, so this setter can replace the override but never clear it.
        if (!StringUtils2.isBlank(override)) {
            packageOverride = override;
        }
    }

    public static void setProductName(String name) {
        productName = name;
    }
}
