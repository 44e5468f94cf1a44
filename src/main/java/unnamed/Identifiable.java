package unnamed;

import androidx.annotation.NonNull;

/**
 * Implementations must return a non-null id.
 */
public interface Identifiable {
    /**
     * Returns the id of this object.
     */
    @NonNull
    String getIdentifier();
}
