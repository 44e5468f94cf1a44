package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.concurrent.Executor;

/**
 * Callbacks of camera capture sessions.
 */
public final class CaptureCallbacks {

    /**
     * Reposts each session state callback onto the given executor instead of running it on the
     * thread the framework delivers it on.
     */
    public static final class CaptureCallbackWrapper extends CameraCaptureSession.StateCallback {

        public final Executor executor;

        public final CameraCaptureSession.StateCallback callback;

        public CaptureCallbackWrapper(@NonNull Executor executor,
                @NonNull CameraCaptureSession.StateCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            executor.execute(() -> callback.onConfigured(session));
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            executor.execute(() -> callback.onConfigureFailed(session));
        }

        @Override
        public void onReady(@NonNull CameraCaptureSession session) {
            executor.execute(() -> callback.onReady(session));
        }

        @Override
        public void onActive(@NonNull CameraCaptureSession session) {
            executor.execute(() -> callback.onActive(session));
        }

        @RequiresApi(26)
        @Override
        public void onCaptureQueueEmpty(@NonNull CameraCaptureSession session) {
            executor.execute(() -> callback.onCaptureQueueEmpty(session));
        }

        @Override
        public void onClosed(@NonNull CameraCaptureSession session) {
            executor.execute(() -> callback.onClosed(session));
        }

        @RequiresApi(23)
        @Override
        public void onSurfacePrepared(@NonNull CameraCaptureSession session, @NonNull Surface surface) {
            executor.execute(() -> callback.onSurfacePrepared(session, surface));
        }
    }

    /**
     * Reposts each capture callback onto the given executor instead of running it on the thread
     * the framework delivers it on.
     */
    public static final class ExecutorCaptureCallback extends CameraCaptureSession.CaptureCallback {

        public final Executor executor;

        public final CameraCaptureSession.CaptureCallback callback;

        public ExecutorCaptureCallback(@NonNull Executor executor,
                @NonNull CameraCaptureSession.CaptureCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onCaptureStarted(@NonNull CameraCaptureSession session,
                @NonNull CaptureRequest request, long timestamp, long frameNumber) {
            executor.execute(() -> callback.onCaptureStarted(session, request, timestamp, frameNumber));
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session,
                @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            executor.execute(() -> callback.onCaptureProgressed(session, request, partialResult));
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            executor.execute(() -> callback.onCaptureCompleted(session, request, result));
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session,
                @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            executor.execute(() -> callback.onCaptureFailed(session, request, failure));
        }

        @Override
        public void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session,
                int sequenceId, long frameNumber) {
            executor.execute(() -> callback.onCaptureSequenceCompleted(session, sequenceId, frameNumber));
        }

        @Override
        public void onCaptureSequenceAborted(@NonNull CameraCaptureSession session, int sequenceId) {
            executor.execute(() -> callback.onCaptureSequenceAborted(session, sequenceId));
        }

        @RequiresApi(24)
        @Override
        public void onCaptureBufferLost(@NonNull CameraCaptureSession session,
                @NonNull CaptureRequest request, @NonNull Surface target, long frameNumber) {
            executor.execute(() -> callback.onCaptureBufferLost(session, request, target, frameNumber));
        }
    }
}
