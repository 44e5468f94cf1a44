/*
 * Wraps a SavedStateRegistryController for one owner and exposes its registry. Restoring is
 * allowed only while the owner's lifecycle is still INITIALIZED. Saving writes the registry's
 * state into the given bundle, so restore belongs in the owner's setup and save comes later.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.annotation.Nullable;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public final class SavedStateController {
    public final SavedStateRegistry savedStateRegistry;
    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistryController controller;

    public SavedStateController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        controller = SavedStateRegistryController.create(owner);
        // The registry is read once here, so getSavedStateRegistry always returns the same
        // instance.
        savedStateRegistry = controller.getSavedStateRegistry();
    }

    public
    @NonNull
    static SavedStateController create(@NonNull SavedStateRegistryOwner owner) {
        return new SavedStateController(owner);
    }

    public
    @NonNull
    SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    @MainThread
    public void performRestore(@Nullable Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // Restoring once the owner has moved past INITIALIZED throws IllegalStateException.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        // The library controller attaches the Recreator and the registry, then restores.
        controller.performRestore(savedState);
    }

    @MainThread
    public void performSave(@NonNull Bundle outBundle) {
        savedStateRegistry.performSave(outBundle);
    }
}
