/*
 * Builds intents and starts activities through the context from ServiceLocator2. startActivity,
 * startServiceActivity and startExternalIntent all end in startIntent. startIntent does nothing
 * when no context is available, and it logs a failed start instead of throwing.
 * startServiceActivity does not start the target intent directly: it puts it, with its request
 * code, as extras on an intent for ServiceActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanorix.commongui.gui.ServiceActivity;

public class ActivityLauncher {
    public static void startActivity(String action, Uri uri) {
        Intent intent;
        if (uri != null) {
            intent = new Intent(action, uri);
        } else {
            intent = new Intent(action);
        }
        // NEW_TASK lets the start work from a context that is not an activity; REORDER_TO_FRONT
        // brings an already running instance of the target forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startIntent(intent);
    }

    public static void startIntent(Intent intent) {
        try {
            Context contextVar = ServiceLocator2.getContext();
            if (contextVar != null) {
                contextVar.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception from the start, such as no activity matching the intent, is logged and
            // swallowed, so callers get no signal of failure.
            Logger3.error(ActivityLauncher.class, "${824}", e);
        }
    }

    public static void startServiceActivity(Intent intent, int requestCode) {
        Intent serviceIntent = new Intent(ServiceLocator2.getContext(), ServiceActivity.class);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        serviceIntent.putExtra("EXTERNAL_INTENT_REQUEST_CODE", requestCode);
        serviceIntent.putExtra("EXTERNAL_INTENT", intent);
        startIntent(serviceIntent);
    }

    /**
     * dataUri is parsed as the intent's data URI.
     */
    public static void startExternalIntent(String action, String dataUri, int requestCode) {
        startServiceActivity(new Intent(action, Uri.parse(dataUri)), requestCode);
    }
}
