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
     * @return The value of {@link ImageOutputConfig#e}
     */
    @Nullable
    public static Size getTargetResolution(ImageOutputConfig config, Size valueIfMissing) {
        // valueIfMissing is handed to config.f as the fallback; a null fallback can give a null
        // result, hence @Nullable.
        return config.f(ImageOutputConfig.e, valueIfMissing);
    }

    /**
     * A helper method for getting the max resolution.
     *
     * @return The value of {@link ImageOutputConfig#f}
     */
    @Nullable
    public static Size getMaxResolution(ImageOutputConfig config, Size valueIfMissing) {
        return config.f(ImageOutputConfig.f, valueIfMissing);
    }

    /**
     * A helper method for getting the supported resolutions.
     *
     * @return The value of {@link ImageOutputConfig#g}
     */
    @Nullable
    public static List getSupportedResolutions(ImageOutputConfig config,
                                               List list) {
        // Raw List in and out: element types are not checked here.
        return config.f(ImageOutputConfig.g, list);
    }

    /**
     * A helper method for getting the target rotation.
     *
     * @return The value of {@link ImageOutputConfig#b}
     */
    public static int getTargetRotation(ImageOutputConfig config) {
        // Unlike the getters above, no fallback is passed; hasTargetRotation tests the same option
        // b.
        return config.a(ImageOutputConfig.b);
    }

    /**
     * A helper method for getting the default resolution.
     *
     * @return The value of {@link ImageOutputConfig#d}
     */
    @Nullable
    public static Size getDefaultResolution(ImageOutputConfig config, Size valueIfMissing) {
        return config.f(ImageOutputConfig.d, valueIfMissing);
    }

    /**
     * A helper method for getting the default frame rate.
     *
     * @return The value of {@link ImageOutputConfig#c}
     */
    public static int getDefaultFrameRate(ImageOutputConfig config, int valueIfMissing) {
        // Same option lookup as the size getters, with an int fallback instead of a Size.
        return config.f(ImageOutputConfig.c, valueIfMissing);
    }

    /**
     * Returns true if there is a target rotation.
     */
    public static boolean hasTargetRotation(ImageOutputConfig config) {
        // Reads the option that getTargetRotation reads.
        return config.c(ImageOutputConfig.b);
    }
}
