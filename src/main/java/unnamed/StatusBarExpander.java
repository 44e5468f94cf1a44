package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Component (registered from API 26) for expanding and collapsing the status bar panels, which
 * the anti-theft lock screen keeps closed.
 */
public class StatusBarExpander extends BaseDetector implements SessionCallbacks {

    /**
     * True when the app may drive the status bar: the system status bar service is there and the
     * EXPAND_STATUS_BAR permission is granted.
     */
    public boolean isEnabled() {
        Context context = ServiceLocator2.getContext();
        return context != null && context.getSystemService("statusbar") != null
                && context.checkCallingOrSelfPermission("android.permission.EXPAND_STATUS_BAR") == PackageManager.PERMISSION_GRANTED;
    }
}
