package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Action of the notifications that ask for usage access: opens the system's usage-access
 * settings, where the user allows it.
 */
public class AllowAction extends InjectingActivityBase {

    @Override
    public void onCreateComponent() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger3.error(AllowAction.class, intent.getAction(), e);
        }
    }
}
