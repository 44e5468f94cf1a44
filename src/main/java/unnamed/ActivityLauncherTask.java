/*
 * Keeps an intent, an activity and a request code until onCreateComponent runs. It then starts the
 * activity for a result on that stored activity, so the result comes back to that activity tagged
 * with the request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Deferred call to startActivityForResult. onCreateComponent() does nothing when the intent is null.
 */
public final class ActivityLauncherTask extends InjectingActivityBase {

    public final Activity activity;
    public final int requestCode;
    public final Intent intent;

    public ActivityLauncherTask(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onCreateComponent() {
        if(intent!=null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
