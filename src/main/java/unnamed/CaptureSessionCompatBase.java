package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Submits capture requests to a session with the calls of Android 5: the callbacks are posted to
 * the given executor, while the framework delivers them on the handler of the
 * {@link HandlerHolder} given at construction.
 */
public class CaptureSessionCompatBase {

    @NonNull
    public final CameraCaptureSession captureSession;

    /** A {@link HandlerHolder}, or null from Android 9 on, where no handler is needed. */
    @Nullable
    public final Object holder;

    public CaptureSessionCompatBase(@NonNull CameraCaptureSession captureSession, @Nullable Object holder) {
        this.captureSession = captureSession;
        this.holder = holder;
    }

    /** Repeats one request until stopped; returns the framework's capture sequence id. */
    public int setSingleRepeatingRequest(@NonNull CaptureRequest request, @NonNull Executor executor,
            @NonNull CameraCaptureSession.CaptureCallback listener) throws CameraAccessException {
        return captureSession.setRepeatingRequest(request,
                new CaptureCallbacks.ExecutorCaptureCallback(executor, listener), getHandler());
    }

    /** Submits the requests as one burst; returns the framework's capture sequence id. */
    public int captureBurstRequests(@NonNull List<CaptureRequest> requests, @NonNull Executor executor,
            @NonNull CameraCaptureSession.CaptureCallback listener) throws CameraAccessException {
        return captureSession.captureBurst(requests,
                new CaptureCallbacks.ExecutorCaptureCallback(executor, listener), getHandler());
    }

    @NonNull
    public final Handler getHandler() {
        return Preconditions.checkNotNull((HandlerHolder) holder).handler;
    }
}
