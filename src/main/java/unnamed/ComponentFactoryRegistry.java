/*
 * Registry that maps a class object to the provider registered for it.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfig;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class ComponentFactoryRegistry implements PluginRegistry {

    public final Map<Class<?>, ComponentProvider3<?>> components = new HashMap();

    @Override
    @Nullable
    public <C extends UseCaseConfig<?>> C getPlugin(@NonNull Class<C> clazz) {
        // Lookup is by the exact Class key, so a related class that was not itself registered
        // finds nothing and gets null; otherwise the provider's get result is returned through an
        // unchecked cast.
        ComponentProvider3 provider = this.components.get(clazz);
        if (provider != null) {
            return (C) provider.get();
        }
        return null;
    }

    public <C extends ConfigStore> void registerComponent(
        @NonNull Class<C> clazz,
        @NonNull ComponentProvider3<C> provider
    ) {
        // A second registration for the same class replaces the earlier provider.
        this.components.put(clazz, provider);
    }
}
