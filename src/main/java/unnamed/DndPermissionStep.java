package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Do Not Disturb access (the notification policy), so that anti-theft can sound the siren while
 * the phone is silenced. Granted on the system's Do Not Disturb access settings.
 */
public class DndPermissionStep extends IntentReportingScreen {

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return DndPermissionStep.class;
    }

    @Override
    public CommandType<Boolean> getSettingKey() {
        return PreferenceKeys2.ACCESS_NOTIFICATION_POLICY_PERMISSION_STATE_CHANGED;
    }

    @Override
    public boolean isEnabledInSystem() {
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.isNotificationPolicyAccessGranted();
    }

    @Override
    public Intent createIntent() {
        return new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
    }
}
