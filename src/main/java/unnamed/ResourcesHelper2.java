/*
 * Passes straight through to ServiceStatus.getResources for the given context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesHelper2 extends ServiceStatus {

    public static Resources getResources(Context context) {
        return ServiceStatus.getResources(context);
    }
}
