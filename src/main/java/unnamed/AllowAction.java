package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Action of the notifications that ask for usage access: opens the system's usage-access
 * settings, where the user allows it.
 */
public class AllowAction extends InjectingActivityBase {

    @Override
    public void onCreateComponent() {
        Intent intent = SettingsIntents.createUsageAccessIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger3.error(AllowAction.class, intent.getAction(), e);
        }
    }
}
