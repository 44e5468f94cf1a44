package unnamed;

import androidx.camera.core.impl.UseCaseConfig;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hands out the default configuration of a camera use case by its config class.
 */
public interface PluginRegistry {
    /**
     * Returns the config registered for the class, or null when there is none.
     */
    @Nullable
    <C extends UseCaseConfig<?>> C getPlugin(@NonNull Class<C> type);
}
