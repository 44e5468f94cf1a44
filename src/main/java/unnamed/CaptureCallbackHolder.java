/*
 * Wraps a required camera2 CaptureCallback in a CallbackAdapter, so it can be passed wherever the
 * adapter type is expected.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import androidx.annotation.NonNull;

public final class CaptureCallbackHolder extends CallbackAdapter {
    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureCallbackHolder(@NonNull CameraCaptureSession.CaptureCallback captureCallback) {
        // Null is rejected in the constructor, so getCaptureCallback never returns null.
        if (captureCallback == null) {
            throw new NullPointerException("captureCallback is null");
        }
        this.captureCallback = captureCallback;
    }

    public static CaptureCallbackHolder of(@NonNull CameraCaptureSession.CaptureCallback captureCallback) {
        return new CaptureCallbackHolder(captureCallback);
    }

    @NonNull
    public CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return captureCallback;
    }

}
