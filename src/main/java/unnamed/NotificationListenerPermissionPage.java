/*
 * A notification-access permission screen whose system settings intent opens the notification
 * listener settings. The system check looks for the app's package among the enabled notification
 * listener packages. The page is active only when the parent's isActive holds and the
 * NOTIFICATION_ACCESS module check also returns true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import java.util.Set;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class NotificationListenerPermissionPage extends IntentReportingScreen implements NotificationAccessPage {

    @Override
    public CommandType<Boolean> getSettingKey() {
        return PreferenceKeys2.NOTIFICATION_ACCESS_PERMISSION_STATE_CHANGED;
    }

    @Override
    public boolean isActive() {
        return super.isActive() && isNotificationAccessEnabled();
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return NotificationAccessPage.class;
    }

    @Override
    public boolean isEnabledInSystem() {
        Context context = getApplicationContext();
        Set<String> listeners = NotificationListenerUtils.getEnabledListenerPackages(context);
        // Compares against the package name from AppInfo, so access counts as granted only for
        // that exact package.
        return listeners.contains(AppInfo.getContextPackageName());
    }

    @Override
    public Intent createIntent() {
       return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }

    public final boolean isNotificationAccessEnabled() {
        return getViewModel2(ModuleProvider2.class).execute(ModuleCheckKeys.NOTIFICATION_ACCESS);
    }
}
