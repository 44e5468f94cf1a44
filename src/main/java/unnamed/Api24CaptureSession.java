package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.camera2.internal.compat.params.InputConfigurationCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

import java.util.List;

/**
 * Opens sessions on output configurations, which need API 24: reprocessable, constrained
 * high-speed and regular.
 */
@RequiresApi(24)
public class Api24CaptureSession extends Api23CaptureSession {

    public Api24CaptureSession(@NonNull CameraDevice cameraDevice, @Nullable Object holder) {
        super(cameraDevice, holder);
    }

    @NonNull
    public static Api24CaptureSession create(@NonNull CameraDevice cameraDevice,
            @NonNull Handler compatHandler) {
        return new Api24CaptureSession(cameraDevice, new HandlerHolder(compatHandler));
    }

    @Override
    public void openSession(@NonNull SessionConfigurationCompat config)
            throws CameraAccessException {
        prepareSession(cameraDevice, config);

        CameraCaptureSession.StateCallback callback =
                new CaptureCallbacks.CaptureCallbackWrapper(config.getExecutor(), config.getStateCallback());
        List<OutputConfiguration> outputConfigs =
                SessionConfigurationCompat.transformFromCompat(config.getOutputConfigurations());
        Handler handler = Preconditions.checkNotNull((HandlerHolder) holder).handler;

        // An input configuration selects a reprocessable session, session type 1 a high-speed
        // one; anything else gets a regular session.
        InputConfigurationCompat inputConfig = config.getInputConfiguration();
        if (inputConfig != null) {
            InputConfiguration inputConfiguration = (InputConfiguration) inputConfig.unwrap();
            cameraDevice.createReprocessableCaptureSessionByConfigurations(
                    Preconditions.checkNotNull(inputConfiguration), outputConfigs, callback, handler);
        } else if (config.getSessionType() == SessionConfigurationCompat.SESSION_HIGH_SPEED) {
            cameraDevice.createConstrainedHighSpeedCaptureSession(
                    toSurfaces(config.getOutputConfigurations()), callback, handler);
        } else {
            cameraDevice.createCaptureSessionByOutputConfigurations(outputConfigs, callback, handler);
        }
    }
}
