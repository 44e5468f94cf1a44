package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Converts {@link Item} to {@link CaptureRequest} to be submitted to the camera.
 */
public class CaptureRequestHelper {
    /**
     * Applies {@link ConfigStore} values to the given {@link CaptureRequest.Builder}.
     */
    public static void applyConfig(CaptureRequest.Builder builder, Config config) {
        // Every key listed by the converter carries its CaptureRequest.Key as its default value,
        // and the cast below depends on that. An option whose default is any other type throws
        // ClassCastException here.
        Camera2ImplConfig configConverter = new Camera2ImplConfig(config);
        for (Config.Option<?> key : configConverter.getCaptureRequestOptions().listOptions()) {
            CaptureRequest.Key<?> captureRequestKey = (CaptureRequest.Key<?>) key.getToken();
            try {
                // The option value has the type carried by its CaptureRequest.Key.
                builder.set((CaptureRequest.Key<Object>) captureRequestKey, configConverter.retrieveOption(key));
            } catch (IllegalArgumentException e) {
                // An unsupported key is logged and skipped, so the remaining options are still
                // applied to the builder.
                Log.d("CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + captureRequestKey);
            }
        }
    }

    /**
     * Builds a {@link CaptureRequest} from the given {@link Item} with its config and its
     * target surfaces.
     *
     * @param captureConfig        the {@link Item} to build from.
     * @param cameraDevice         the {@link CameraDevice} that creates the request.
     * @param configuredSurfaceMap a map from each {@link DeferrableSurface} of the {@link Item} to
     *                             its configured {@link Surface}.
     * @return the built {@link CaptureRequest}, or null if there is no device or no target surface.
     */
    @Nullable
    public static CaptureRequest buildCaptureRequest(@NonNull CaptureConfig captureConfig,
                                                     @Nullable CameraDevice cameraDevice,
                                                     @NonNull Map<DeferrableSurface, Surface> configuredSurfaceMap)
            throws CameraAccessException {
        // Without a device no request can be created, so callers get null instead of an exception.
        if (cameraDevice == null) {
            return null;
        }

        // Throws IllegalArgumentException if any surface of the item is missing from the map. A
        // request is built only when every surface resolves.
        List<Surface> configuredSurfaces = getConfiguredSurfaces(captureConfig.getSurfaces(),
                configuredSurfaceMap);
        // An item with no surfaces gives no targets, so no request is built and null is returned.
        if (configuredSurfaces.isEmpty()) {
            return null;
        }

        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(captureConfig.getTemplateType());
        applyConfig(builder, captureConfig.getImplementationOptions());

        // Rotation and JPEG quality are set after applyConfig, so they override whatever
        // applyConfig put under the same keys.
        if (captureConfig.getImplementationOptions().containsOption(CaptureConfig.OPTION_ROTATION)) {
            builder.set(CaptureRequest.JPEG_ORIENTATION,
                    captureConfig.getImplementationOptions().retrieveOption(CaptureConfig.OPTION_ROTATION));
        }
        if (captureConfig.getImplementationOptions().containsOption(CaptureConfig.OPTION_JPEG_QUALITY)) {
            // CaptureRequest.JPEG_QUALITY takes a Byte, so the stored value is narrowed with
            // byteValue(). For example, a quality of 90 is set as (byte) 90.
            builder.set(CaptureRequest.JPEG_QUALITY,
                    captureConfig.getImplementationOptions().retrieveOption(CaptureConfig.OPTION_JPEG_QUALITY)
                            .byteValue());
        }

        for (Surface surface : configuredSurfaces) {
            builder.addTarget(surface);
        }

        // The tag can be read back from the built request with getTag().
        builder.setTag(captureConfig.getTagBundle());

        return builder.build();
    }

    /**
     * Builds a {@link CaptureRequest} from a {@link Item} with only its config. No target
     * surfaces are added.
     *
     * @param captureConfig the {@link Item}.
     * @param cameraDevice  the {@link CameraDevice} that creates the request.
     * @return the built {@link CaptureRequest}, or null if there is no device.
     */
    @Nullable
    public static CaptureRequest buildBasicCaptureRequest(@NonNull CaptureConfig captureConfig,
                                                          @Nullable CameraDevice cameraDevice)
            throws CameraAccessException {
        if (cameraDevice == null) {
            return null;
        }

        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(captureConfig.getTemplateType());
        applyConfig(builder, captureConfig.getImplementationOptions());
        return builder.build();
    }

    /**
     * Resolves the surfaces in input order, one output entry per input entry. An empty input gives
     * an empty list. The first surface absent from the map throws IllegalArgumentException, and no
     * partial list is returned.
     */
    @NonNull
    public static List<Surface> getConfiguredSurfaces(List<DeferrableSurface> deferrableSurfaces,
                                                      Map<DeferrableSurface, Surface> configuredSurfaceMap) {
        List<Surface> configured = new ArrayList<>();
        for (DeferrableSurface deferrableSurface : deferrableSurfaces) {
            Surface surface = configuredSurfaceMap.get(deferrableSurface);
            if (surface == null) {
                throw new IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap");
            }
            configured.add(surface);
        }
        return configured;
    }
}
