/*
 * Wraps a camera2 CameraCaptureSession for API level 28 and above, and forwards the two
 * Executor-based capture calls straight to the wrapped session, because those calls exist on the
 * platform only from that level.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.List;
import java.util.concurrent.Executor;

@RequiresApi(api = 28)
public class CameraCaptureSessionApi28 extends CaptureSessionCompatBase {
    public CameraCaptureSessionApi28(@NonNull CameraCaptureSession cameraCaptureSession) {
        // The second base argument is null; the session itself is reached through the inherited
        // captureSession field used below.
        super(cameraCaptureSession, null);
    }

    @Override
    public int setSingleRepeatingRequest(@NonNull CaptureRequest captureRequest, @NonNull Executor executor, @NonNull CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        // Returns the platform's capture sequence id and lets CameraAccessException propagate
        // unchanged.
        return this.captureSession.setSingleRepeatingRequest(captureRequest, executor, captureCallback);
    }

    @Override
    public int captureBurstRequests(@NonNull List<CaptureRequest> list, @NonNull Executor executor, @NonNull CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        return this.captureSession.captureBurstRequests(list, executor, captureCallback);
    }
}
