/*
 * Keeps the application context from the first initialize call that gets a non-null context. A
 * null context leaves it unset for a later call, and once it is set, further calls only log a
 * warning; synchronization stops two concurrent first calls from both storing a context.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import javax.annotation.CheckReturnValue;

@CheckReturnValue
public final class GoogleCertificatesInit {
    public static Context appContext;

    public static synchronized void initialize(Context context) {
        if (appContext == null) {
            if (context != null) {
                appContext = context.getApplicationContext();
                return;
            }
            return;
        }
        Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
    }
}
