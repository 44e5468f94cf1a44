/*
 * Returns the application context from the shared instance; the provider argument is ignored.
 */
package unnamed;

import android.content.Context;

public final class ContextHelper {
    public static Context getAppContext(DependencyProvider dependencyProvider) {
        return SharedInstanceHolder.getInstance().getApplicationContext();
    }
}
