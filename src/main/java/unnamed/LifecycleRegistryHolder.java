/*
 * Owns a LifecycleRegistry that is created on first use. getLifecycle creates it, but
 * dispatchEvent reads the field directly, so ensureRegistry or getLifecycle must run before any
 * event is dispatched.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleRegistryHolder implements LifecycleOwner {

    public LifecycleRegistry registry = null;

    public void dispatchEvent(@NonNull Lifecycle.Event event) {
        // Throws NullPointerException if the registry has not been created yet.
        registry.handleLifecycleEvent(event);
    }

    public void ensureRegistry() {
        if (registry == null) {
            registry = new LifecycleRegistry(this);
        }
    }

    public boolean hasRegistry() {
        return registry != null;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        ensureRegistry();
        return registry;
    }
}
