package unnamed;

import android.util.Size;

import androidx.annotation.Nullable;
import androidx.camera.core.impl.ImageOutputConfig;

import java.util.List;

/**
 * A static helper class for getting the config easily.
 */
public final class ImageOutputConfigs {

    /**
     * A helper method for getting the target resolution.
     *
     * @return The value of {@link ImageOutputConfig#OPTION_TARGET_RESOLUTION}
     */
    @Nullable
    public static Size getTargetResolution(ImageOutputConfig config, Size valueIfMissing) {
        // valueIfMissing is handed to config.f as the fallback; a null fallback can give a null
        // result, hence @Nullable.
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, valueIfMissing);
    }

    /**
     * A helper method for getting the max resolution.
     *
     * @return The value of {@link ImageOutputConfig#OPTION_MAX_RESOLUTION}
     */
    @Nullable
    public static Size getMaxResolution(ImageOutputConfig config, Size valueIfMissing) {
        return config.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, valueIfMissing);
    }

    /**
     * A helper method for getting the supported resolutions.
     *
     * @return The value of {@link ImageOutputConfig#OPTION_SUPPORTED_RESOLUTIONS}
     */
    @Nullable
    public static List getSupportedResolutions(ImageOutputConfig config,
                                               List list) {
        // Raw List in and out: element types are not checked here.
        return config.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, list);
    }

    /**
     * A helper method for getting the target rotation.
     *
     * @return The value of {@link ImageOutputConfig#OPTION_TARGET_ROTATION}
     */
    public static int getTargetRotation(ImageOutputConfig config) {
        // Unlike the getters above, no fallback is passed; hasTargetRotation tests the same option
        // OPTION_TARGET_ROTATION.
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION);
    }

    /**
     * A helper method for getting the default resolution.
     *
     * @return The value of {@link ImageOutputConfig#OPTION_DEFAULT_RESOLUTION}
     */
    @Nullable
    public static Size getDefaultResolution(ImageOutputConfig config, Size valueIfMissing) {
        return config.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, valueIfMissing);
    }

    /**
     * A helper method for getting the app target rotation.
     *
     * @return The value of {@link ImageOutputConfig#OPTION_APP_TARGET_ROTATION}
     */
    public static int getAppTargetRotation(ImageOutputConfig config, int valueIfMissing) {
        // Same option lookup as the size getters, with an int fallback instead of a Size.
        return config.retrieveOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, valueIfMissing);
    }

    /**
     * Returns true if there is a target rotation.
     */
    public static boolean hasTargetRotation(ImageOutputConfig config) {
        // Reads the option that getTargetRotation reads.
        return config.containsOption(ImageOutputConfig.OPTION_TARGET_ROTATION);
    }
}
