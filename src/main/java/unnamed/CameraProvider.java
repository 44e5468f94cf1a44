package unnamed;

import androidx.camera.core.impl.UseCaseConfig;
import android.content.Context;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.InitializationException;

import java.util.List;
import java.util.Map;

/**
 * Chooses output sizes and surface configurations for a camera. Sizes are returned per use-case
 * config, keyed by that config.
 */
public interface CameraProvider {

    /**
     * Returns a {@link Size} for each {@link UseCaseConfig}, for the camera with the given id.
     *
     * @param cameraId   The unique ID of the camera whose sizes will be queried
     * @param cameraList The {@link SurfaceConfigBase}s
     * @param pairs      The {@link UseCaseConfig}s
     * @return The sizes.
     */
    @NonNull
    Map<UseCaseConfig<?>, Size> getSuggestedResolutions(
            @NonNull String cameraId,
            @NonNull List<SurfaceConfigBase> cameraList,
            @NonNull List<UseCaseConfig<?>> pairs);

    /**
     * Surface config for camera cid at the given image format and size.
     */
    SurfaceConfigBase getSurfaceConfig(String cid, int format, Size size);

    /** Creates {@link CameraProvider}s. */
    interface Factory {

        /**
         * Creates the instance.
         *
         * @param context    the context
         * @param identifier The identifier of the camera.
         * @return The created instance.
         */
        @NonNull
        CameraProvider create(@NonNull Context context, @Nullable Object identifier)
                throws InitializationException;
    }
}
