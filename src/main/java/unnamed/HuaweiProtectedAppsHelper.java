/*
 * Static helpers for the Huawei system manager's protect activity. Setup counts as needed only
 * when the manufacturer is HUAWEI, AndroidVersion.isAtLeast(24) is false, and that activity is
 * available. createProtectAppIntent targets the same component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

public class HuaweiProtectedAppsHelper {

  public static boolean needsProtectedAppsSetup() {
    return isHuaweiDevice() && !AndroidVersion.isAtLeast(24)
        && ServiceLocator2.getModule(AppPackageHelper.class).isActivityAvailable(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.optimize.process.ProtectActivity");
  }

  public static boolean isHuaweiDevice() {
    // Upper-casing first makes "Huawei" and "HUAWEI" both match.
    return Build.MANUFACTURER.toUpperCase().equals("HUAWEI");
  }

  public static Intent createProtectAppIntent() {
    return new Intent().setComponent(new ComponentName(
        "com.huawei.systemmanager",
        "com.huawei.systemmanager.optimize.process.ProtectActivity"));
  }
}
