package unnamed;

import android.content.Context;

/**
 * The context a long-lived client keeps: the application's, so no activity is held.
 */
public class ContextResolver {
    public static Context resolve(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
