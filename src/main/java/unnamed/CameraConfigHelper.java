package unnamed;

import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;

/**
 * Each getter passes one fixed option key and the caller's value to retrieveOption.
 */
public final class CameraConfigHelper {
    @Nullable
    public static CameraSelector getSelectorOption(OptionConfig config, CameraSelector cameraSelector) {
        return config.retrieveOption(OptionConfig.SELECTOR_OPTION, cameraSelector);
    }

    @Nullable
    public static Item.CaptureSpec getCaptureOption(OptionConfig config, Item.CaptureSpec capture) {
        return config.retrieveOption(OptionConfig.CAPTURE_OPTION, capture);
    }

    @Nullable
    public static Item getAnalysisOption(OptionConfig config, Item item) {
        return config.retrieveOption(OptionConfig.ANALYSIS_OPTION, item);
    }

    @Nullable
    public static PreviewSettings getPreviewOption(OptionConfig config, PreviewSettings preview) {
        return config.retrieveOption(OptionConfig.PREVIEW_OPTION, preview);
    }

    @Nullable
    public static PreviewSettings.ResolutionSpec getResolutionOption(OptionConfig config, PreviewSettings.ResolutionSpec resolution) {
        return config.retrieveOption(OptionConfig.RESOLUTION_OPTION, resolution);
    }

    /**
     * intValue() unboxes the result, so a null from retrieveOption throws NullPointerException
     * here, unlike the nullable getters above.
     */
    public static int getIntOption(OptionConfig config, int i) {
        return config.retrieveOption(OptionConfig.INT_OPTION, i).intValue();
    }
}
