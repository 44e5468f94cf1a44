package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanorix.commongui.gui.ServiceActivity;

/**
 * Static helpers that start activities from the context supplied by ServiceLocator2.
 */
public class ActivityLauncher {
    public static void startActivity(String str, Uri uri) {
        Intent intent;
        if (uri != null) {
            intent = new Intent(str, uri);
        } else {
            intent = new Intent(str);
        }
        intent.setFlags(268566528);
        startIntent(intent);
    }

    /**
     * Start failures are logged, not thrown; when no context is available, nothing is started.
     */
    public static void startIntent(Intent intent) {
        try {
            Context contextVar = ServiceLocator2.getContext();
            if (contextVar != null) {
                contextVar.startActivity(intent);
            }
        } catch (Exception e) {
            Logger3.error(ActivityLauncher.class, "${824}", e);
        }
    }

    /**
     * Wraps the target intent and its request code as extras for ServiceActivity.
     */
    public static void startServiceActivity(Intent intent, int i) {
        Intent intent2 = new Intent(ServiceLocator2.getContext(), ServiceActivity.class);
        intent2.setFlags(268435456);
        intent2.putExtra("EXTERNAL_INTENT_REQUEST_CODE", i);
        intent2.putExtra("EXTERNAL_INTENT", intent);
        startIntent(intent2);
    }

    /**
     * str2 is parsed as the intent's data URI.
     */
    public static void startExternalIntent(String str, String str2, int i) {
        startServiceActivity(new Intent(str, Uri.parse(str2)), i);
    }
}
