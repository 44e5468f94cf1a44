/*
 * Exposes one accessor for an AndroidX SavedStateRegistry, annotated as non-null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateRegistryProvider {
    @NonNull
    public SavedStateRegistry getSavedStateRegistry() {
        throw null;
    }
}
