package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.SessionConfig;

import java.util.List;

/**
 * A camera capture session.
 */
public interface CaptureSession {

    /**
     * Gets the current session config.
     */
    @NonNull
    SessionConfig getSessionConfig();

    /**
     * Captures a burst of images with a list of capture requests.
     *
     * @param captureConfigs the capture requests.
     * @param listener       the capture callback.
     * @throws CameraAccessException if there has been a camera access error.
     */
    int captureBurst(@NonNull List<CaptureRequest> captureConfigs,
            @NonNull CameraCaptureSession.CaptureCallback listener)
            throws CameraAccessException;

    /**
     * Stops the repeating requests.
     *
     * @throws CameraAccessException if there has been a camera access error.
     */
    void stopRepeating() throws CameraAccessException;

    /**
     * Captures an image with a {@link CaptureRequest}.
     *
     * @param captureRequest the capture request.
     * @param listener       the capture callback.
     * @throws CameraAccessException if there has been a camera access error.
     */
    int capture(@NonNull CaptureRequest captureRequest,
            @NonNull CameraCaptureSession.CaptureCallback listener)
            throws CameraAccessException;

    /**
     * Closes the session.
     */
    void close();

    /**
     * Releases the surface with the given name.
     *
     * @param surfaceName the surface name.
     */
    @NonNull
    ListenableFuture<Void> releaseSurface(@NonNull String surfaceName);

    /**
     * Gets the Camera2 {@link CameraDevice}.
     */
    @NonNull
    CameraDevice getDevice();

    /**
     * Gets the callback for capture session.
     */
    @NonNull
    StateCallback getCallback();

    /**
     * Callback for session state transitions; all methods do nothing by default.
     */
    abstract class StateCallback {

        /**
         * Every callback defaults to doing nothing, so subclasses override only the transitions
         * they need. Each callback receives the session that changed.
         */
        public void onSessionCreated(@NonNull CaptureSession session) {
        }

        /**
         * Annotated for API 26 and above, so lint flags calls from code that may run on older
         * releases.
         */
        @RequiresApi(26)
        public void onSessionReady(@NonNull CaptureSession session) {
        }

        public void onSessionActive(@NonNull CaptureSession session) {
        }

        public void onQueueEmpty(@NonNull CaptureSession session) {
        }

        /**
         * Receives the same session object as the earlier callbacks.
         */
        public void onSessionClosed(@NonNull CaptureSession session) {
        }

        public void onSessionConfigured(@NonNull CaptureSession session) {
        }

        /**
         * Annotated for API 23 and above. Also receives the surface that was prepared.
         */
        @RequiresApi(23)
        public void onSurfacePrepared(@NonNull CaptureSession session, @NonNull Surface surface) {
        }
    }
}
