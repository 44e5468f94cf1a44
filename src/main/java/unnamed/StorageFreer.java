/*
 * Asks the package manager to free storage by finding a method named freeStorageAndNotify through
 * reflection and invoking it with Long.MAX_VALUE and a null second argument.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.lang.reflect.Method;

public class StorageFreer extends BaseDetector implements SessionCallbacks {
    public void freeStorage() {
        try {
            PackageManager packageManager = ServiceLocator2.getContext().getPackageManager();
            for (Method method : packageManager.getClass().getDeclaredMethods()) {
                if (method.getName().equals("freeStorageAndNotify")) {
                    method.invoke(packageManager, Long.MAX_VALUE, null);
                    // Stops after the first matching method; any reflection failure is logged and
                    // not rethrown.
                    return;
                }
            }
        } catch (Exception e) {
            Logger3.error(StorageFreer.class, "${1114}freeStorageAndNotify${1115}");
        }
    }
}
