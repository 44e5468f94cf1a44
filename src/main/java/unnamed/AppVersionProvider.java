/*
 * Returns the app's own version code from PackageManager and caches it in this instance. The value
 * -1 means not yet known.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionProvider {
    public static final TaggedLogger LOG = new TaggedLogger("PackageStateCache");
    public int cachedVersionCode = -1;
    public final Context context;

    public AppVersionProvider(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so concurrent first calls perform a single lookup. If the package lookup
     * fails, the error is logged and the field stays -1. The method then returns -1, and the next
     * call tries again.
     */
    public final synchronized int getVersionCode() {
        if (this.cachedVersionCode == -1) {
            try {
                String packageName = this.context.getPackageName();
                this.cachedVersionCode = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LOG.error("The current version of the app could not be retrieved");
            }
        }
        return this.cachedVersionCode;
    }
}
