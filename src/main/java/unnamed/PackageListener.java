/*
 * Callback pair that is notified with the names of packages that were added or removed.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface PackageListener {
    void onPackagesAdded(@NonNull List<String> packages);

    void onPackagesRemoved(@NonNull List<String> packages);
}
