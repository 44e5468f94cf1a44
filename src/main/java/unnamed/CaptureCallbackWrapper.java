package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

/**
 * Camera2 capture callback that hands each capture event to a {@link CallbackAdapter}: a start
 * goes to onStart, a completed capture to onSuccess with its result, a failed one to onFailure.
 */
public final class CaptureCallbackWrapper extends CameraCaptureSession.CaptureCallback {

    public final CallbackAdapter callbackAdapter;

    public CaptureCallbackWrapper(@NonNull CallbackAdapter callbackAdapter) {
        if (callbackAdapter == null) {
            throw new NullPointerException("callbackAdapter == null");
        }
        this.callbackAdapter = callbackAdapter;
    }

    @Override
    public void onCaptureStarted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
            long timestamp, long frameNumber) {
        super.onCaptureStarted(session, request, timestamp, frameNumber);
        callbackAdapter.onStart();
    }

    @Override
    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
            @NonNull TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        // The request's tag is the tag map the request was built with; a request without one
        // reports the empty map.
        Object tag = request.getTag();
        IntegerMap tagMap = tag instanceof IntegerMap ? (IntegerMap) tag : IntegerMap.empty();
        callbackAdapter.onSuccess(new CaptureResultScanInfo(tagMap, result));
    }

    @Override
    public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
            @NonNull CaptureFailure failure) {
        super.onCaptureFailed(session, request, failure);
        callbackAdapter.onFailure(new ErrorResult(ErrorResult.ErrorType.ERROR));
    }
}
