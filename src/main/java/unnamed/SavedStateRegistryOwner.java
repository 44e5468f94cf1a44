package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;
import androidx.savedstate.SavedStateRegistry;

/**
 * An interface implemented by classes that have a {@link SavedStateRegistry}.
 *
 * Classes implementing this interface are also {@link LifecycleOwner}s.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {

    /**
     * @return The owned {@link SavedStateRegistry}.
     */
    @NonNull
    SavedStateRegistry getSavedStateRegistry();

}
