/*
 * Adds FLAG_ACTIVITY_NEW_TASK to the given intent, then broadcasts it only to receivers that hold
 * a custom permission.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class SmsToolBroadcaster {
    public static void sendSmsToolBroadcast(Context ctx, Intent i) {
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.sendBroadcast(i, "com.quanorix.permission.SMS_TOOL");
    }
}
