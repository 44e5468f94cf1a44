package unnamed;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;

/**
 * Config of a camera use case, read through the option keys below. All but the camera selector
 * are the keys the use-case config itself stores its defaults under.
 */
public interface OptionConfig extends ReadableConfig {

    Config.Option<CameraSelector> SELECTOR_OPTION =
            Config.Option.create("camerax.core.useCase.cameraSelector", CameraSelector.class);

    Config.Option<CaptureConfig.OptionUnpacker> CAPTURE_OPTION = UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER;

    Config.Option<CaptureConfig> ANALYSIS_OPTION = UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG;

    Config.Option<SessionConfig> PREVIEW_OPTION = UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG;

    Config.Option<SessionConfig.OptionUnpacker> RESOLUTION_OPTION = UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER;

    Config.Option<Integer> INT_OPTION = UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY;
}
