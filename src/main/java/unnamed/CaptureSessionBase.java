package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.compat.params.OutputConfigurationCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens capture sessions with the calls of Android 5: regular sessions on a list of surfaces
 * only. The session callbacks run on the configuration's executor; the framework delivers them on
 * the handler of the {@link HandlerHolder} given at construction.
 */
public class CaptureSessionBase implements CameraSessionCompat.SessionConfigurator {

    @NonNull
    public final CameraDevice cameraDevice;

    /** A {@link HandlerHolder}, or null from Android 9 on, where no handler is needed. */
    @Nullable
    public final Object holder;

    public CaptureSessionBase(@NonNull CameraDevice cameraDevice, @Nullable Object holder) {
        this.cameraDevice = Preconditions2.checkNotNull(cameraDevice);
        this.holder = holder;
    }

    @NonNull
    public static CaptureSessionBase create(@NonNull CameraDevice cameraDevice,
            @NonNull Handler compatHandler) {
        return new CaptureSessionBase(cameraDevice, new HandlerHolder(compatHandler));
    }

    @Override
    public void openSession(@NonNull SessionConfigurationCompat config)
            throws CameraAccessException {
        prepareSession(cameraDevice, config);

        // Reprocessable and high-speed sessions need Android 6.
        if (config.getInputConfiguration() != null) {
            throw new IllegalArgumentException("Reprocessing sessions not supported until API 23");
        }
        if (config.getSessionType() == SessionConfigurationCompat.SESSION_HIGH_SPEED) {
            throw new IllegalArgumentException("High speed capture sessions not supported until API 23");
        }

        CameraCaptureSession.StateCallback callback =
                new CaptureCallbacks.CaptureCallbackWrapper(config.getExecutor(), config.getStateCallback());
        List<Surface> surfaces = toSurfaces(config.getOutputConfigurations());
        Handler handler = Preconditions.checkNotNull((HandlerHolder) holder).handler;
        createSession(cameraDevice, surfaces, callback, handler);
    }

    /** Rejects a missing device, configuration or state callback before a session is opened. */
    public static void prepareSession(@NonNull CameraDevice cameraDevice,
            @NonNull SessionConfigurationCompat config) {
        Preconditions2.checkNotNull(cameraDevice);
        Preconditions2.checkNotNull(config);
        Preconditions2.checkNotNull(config.getStateCallback());
    }

    /** The surface of each output configuration, in order. */
    @NonNull
    public static List<Surface> toSurfaces(@NonNull List<OutputConfigurationCompat> outputConfigs) {
        List<Surface> surfaces = new ArrayList<>(outputConfigs.size());
        for (OutputConfigurationCompat outputConfig : outputConfigs) {
            surfaces.add(outputConfig.getSurface());
        }
        return surfaces;
    }

    @SuppressWarnings("deprecation")
    public void createSession(@NonNull CameraDevice device, @NonNull List<Surface> surfaces,
            @NonNull CameraCaptureSession.StateCallback callback, @Nullable Handler handler)
            throws CameraAccessException {
        device.createCaptureSession(surfaces, callback, handler);
    }
}
