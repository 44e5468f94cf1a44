package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Whether Google Play services are on the device: installed and enabled.
 */
public final class PolicyStatus {
    public static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private PolicyStatus() {
    }

    public static boolean isActive() {
        try {
            ApplicationInfo info = ServiceLocator2.getContext().getPackageManager()
                    .getApplicationInfo(PLAY_SERVICES_PACKAGE, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
