/*
 * Opens a camera capture session from a SessionConfigurationCompat on API 23 and later, choosing
 * one of three session kinds. An input configuration gives a reprocessable session, session type 1
 * gives a constrained high-speed session, and anything else goes to the base class's
 * createSession. The create factory wraps the caller's Handler in a HandlerHolder, which
 * openSession later casts back from holder. Sessions built through the public constructor with any
 * other compatImpl fail that cast when opened.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.camera2.internal.compat.params.InputConfigurationCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

import java.util.List;

@RequiresApi(23)
public class Api23CaptureSession extends CaptureSessionBase {

    public Api23CaptureSession(@NonNull CameraDevice cameraDevice, @Nullable Object compatImpl) {
        super(cameraDevice, compatImpl);
    }

    public static Api23CaptureSession create(@NonNull CameraDevice cameraDevice,
                                             @NonNull Handler compatHandler) {
        return new Api23CaptureSession(cameraDevice, new HandlerHolder(compatHandler));
    }

    @Override
    public void openSession(@NonNull SessionConfigurationCompat config)
            throws CameraAccessException {
        prepareSession(cameraDevice, config);

        // The config's executor and state callback are combined into one object so the same
        // callback can be handed to whichever CameraDevice method is chosen below.
        CaptureCallbacks.CaptureCallbackWrapper captureCallbacks =
                new CaptureCallbacks.CaptureCallbackWrapper(config.getExecutor(), config.getStateCallback());
        List<Surface> surfaces = toSurfaces(config.getOutputConfigurations());
        Handler handler = Preconditions.checkNotNull(
                (HandlerHolder) holder).handler;

        InputConfigurationCompat inputConfig = config.getInputConfiguration();
        // The input configuration is checked first, so a config that has both an input and session
        // type 1 still gets a reprocessable session, not a high-speed one.
        if (inputConfig != null) {
            InputConfiguration inputConfiguration =
                    (InputConfiguration) inputConfig.unwrap();
            cameraDevice.createReprocessableCaptureSession(Preconditions.checkNotNull(
                    inputConfiguration), surfaces, captureCallbacks, handler);
        } else if (config.getSessionType() == 1) {
            // high-speed session type
            cameraDevice.createConstrainedHighSpeedCaptureSession(surfaces, captureCallbacks,
                    handler);
        } else {
            // Every session type other than 1, when no input configuration is present, ends up
            // here.
            createSession(cameraDevice, surfaces, captureCallbacks, handler);
        }
    }
}
