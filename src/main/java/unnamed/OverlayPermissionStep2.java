package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw over other apps (banking protection and app lock show their screens
 * over the protected app). Asked for from Android M on, on the system's overlay settings of this
 * package.
 */
public class OverlayPermissionStep2 extends IntentReportingScreen {

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return OverlayPermissionStep2.class;
    }

    @Override
    public CommandType<Boolean> getSettingKey() {
        return PreferenceKeys2.OVERLAY_PERMISSION_STATE_UPDATE;
    }

    @Override
    public boolean isEnabledInSystem() {
        // Below M every app may draw overlays.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getApplicationContext());
    }

    @Override
    public Intent createIntent() {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + AppInfo.getContextPackageName()));
    }

    @Override
    public boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && super.isAvailable();
    }
}
