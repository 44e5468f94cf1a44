/*
 * Lazily creates one PackageManagerWrapper per holder and serves it through the static instance.
 * It prefers the application context, so the wrapper does not hold the caller's context. The
 * method is synchronized, so concurrent first calls create only one wrapper.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;

@KeepForSdk
public class PackageManagerHolder {
    public static PackageManagerHolder instance = new PackageManagerHolder();

    public PackageManagerWrapper packageManagerWrapper = null;

    @KeepForSdk
    public static PackageManagerWrapper getWrapper(Context context) {
        return instance.getOrCreateWrapper(context);
    }

    @VisibleForTesting
    public final synchronized PackageManagerWrapper getOrCreateWrapper(Context context) {
        Context applicationContext;
        // Once a wrapper exists, the context argument of later calls is ignored.
        if (this.packageManagerWrapper == null) {
            // Falls back to the given context when it returns no application context.
            if (context.getApplicationContext() != null) {
                applicationContext = context.getApplicationContext();
            } else {
                applicationContext = context;
            }
            this.packageManagerWrapper = new PackageManagerWrapper(applicationContext);
        }
        return this.packageManagerWrapper;
    }
}
