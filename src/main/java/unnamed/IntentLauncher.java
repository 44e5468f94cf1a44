package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Starts activities from the application context.
 */
public final class IntentLauncher {

    /**
     * Opens the address in the app that views it, usually a browser.
     */
    public static boolean openUri(Uri uri) {
        return startIntent(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Starts an activity for the action, with the optional data.
     */
    public static boolean startAction(String action, @Nullable Uri data) {
        return startIntent(new Intent(action, data));
    }

    /**
     * Starts the intent as a new task. Returns false when no activity handles it or the start
     * is refused.
     */
    public static boolean startIntent(Intent intent) {
        return new IntentBuilder().setIntent(intent).setContext(ServiceLocator2.getContext()).start();
    }

    /**
     * Closes the notification shade and system dialogs, so the activity started by a notification
     * is seen.
     */
    @SuppressWarnings("deprecation")
    public static void refresh() {
        try {
            ServiceLocator2.getContext().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (SecurityException e) {
            Logger3.error(IntentLauncher.class, e);
        }
    }

    /**
     * Starts one intent from one context. A context that is not an activity starts it as a new
     * task.
     */
    public static class IntentBuilder {
        public Intent intent;
        public Context context;

        public IntentBuilder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public IntentBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public boolean start() {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException | SecurityException e) {
                Logger3.error(IntentLauncher.class, e);
                return false;
            }
        }
    }
}
