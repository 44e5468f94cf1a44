package unnamed;

import androidx.annotation.NonNull;

public interface CameraConfigProvider extends SettingsStore2 {
    // Registers the config options of this interface when it is initialised.
    boolean initialized = initialize();

    static boolean initialize() {
        // These string ids are the keys the options are registered under; changing one makes
        // lookups by the old id miss.
        ConfigStore.Key.of("camerax.core.camera.cameraFilter", CameraFilter.class);
        ConfigStore.Key.of("camerax.core.camera.useCaseConfigFactory", PluginRegistry.class);

        return true;
    }

    @NonNull
    PluginRegistry getConfigFactory();
}
