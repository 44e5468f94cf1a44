/*
 * Static getters that read typed entries from an OptionConfig. Each one asks retrieveOption for
 * one fixed OptionConfig key and passes the caller's value along as the second argument. The five
 * object getters may return null, as their annotations mark, and the int getter unboxes its
 * result.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;

public final class CameraConfigHelper {
    @Nullable
    public static CameraSelector getSelectorOption(OptionConfig config, CameraSelector cameraSelector) {
        return config.retrieveOption(OptionConfig.SELECTOR_OPTION, cameraSelector);
    }

    @Nullable
    public static CaptureConfig.OptionUnpacker getCaptureOption(OptionConfig config, CaptureConfig.OptionUnpacker capture) {
        return config.retrieveOption(OptionConfig.CAPTURE_OPTION, capture);
    }

    @Nullable
    public static CaptureConfig getAnalysisOption(OptionConfig config, CaptureConfig item) {
        return config.retrieveOption(OptionConfig.ANALYSIS_OPTION, item);
    }

    @Nullable
    public static SessionConfig getPreviewOption(OptionConfig config, SessionConfig preview) {
        return config.retrieveOption(OptionConfig.PREVIEW_OPTION, preview);
    }

    @Nullable
    public static SessionConfig.OptionUnpacker getResolutionOption(OptionConfig config, SessionConfig.OptionUnpacker resolution) {
        return config.retrieveOption(OptionConfig.RESOLUTION_OPTION, resolution);
    }

    /**
     * The int is boxed for retrieveOption and intValue unboxes the answer, so a null answer throws
     * NullPointerException here instead of returning.
     */
    public static int getIntOption(OptionConfig config, int i) {
        return config.retrieveOption(OptionConfig.INT_OPTION, i).intValue();
    }
}
