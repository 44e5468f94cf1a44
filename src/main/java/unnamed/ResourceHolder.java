/*
 * Gives implementers one accessor that must return a non-null ResourceRegistry.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResourceHolder {
    @NonNull
    ResourceRegistry getResource();
}
