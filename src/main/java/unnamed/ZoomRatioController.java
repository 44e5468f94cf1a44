/*
 * Applies zoom by writing a zoom ratio into each capture request, with limits taken from the
 * camera's zoom ratio range. A pending completer is finished once a capture result reports the
 * ratio last applied, and is failed when zoom is reset. The crop region is always the full active
 * sensor array.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Zoom implementation that applies the zoom through {@link CaptureRequest#CONTROL_ZOOM_RATIO}.
 */
@RequiresApi(Build.VERSION_CODES.R)
public final class ZoomRatioController implements ZoomControl.ZoomImpl {

    @NonNull
    public final CameraCharacteristicsCache cameraCharacteristics;

    public CallbackToFutureAdapter.Completer<Void> pendingFuture;

    public final Range<Float> zoomRatioRange;

    public float zoomRatio = 1f;

    /**
     * applyOption writes zoomRatio, while a capture result must match lastAppliedZoomRatio to
     * complete pendingFuture; both start at 1.
     */
    public float lastAppliedZoomRatio = 1f;

    public ZoomRatioController(@NonNull CameraCharacteristicsCache cameraCharacteristics) {
        this.cameraCharacteristics = cameraCharacteristics;
        zoomRatioRange = cameraCharacteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public void onCaptureResult(@NonNull TotalCaptureResult result) {
        if (pendingFuture == null) {
            return;
        }
        Float resultZoomRatio = result.get(CaptureResult.CONTROL_ZOOM_RATIO);
        if (resultZoomRatio == null) {
            return;
        }

        // Exact float comparison: a result of 2.0 completes a wait for 2.0, while any slightly
        // different value keeps the wait open for later results.
        if (lastAppliedZoomRatio == resultZoomRatio) {
            pendingFuture.set(null);
            pendingFuture = null;
        }
    }

    @Override
    public void applyOption(@NonNull Camera2ConfigConverter.CaptureRequestBuilder
            captureRequestBuilder) {
        captureRequestBuilder.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio);
    }

    @NonNull
    @Override
    public Rect getCropRegion() {
        Rect activeArrayRect =
                cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Preconditions2.checkNotNull(activeArrayRect);
        return activeArrayRect;
    }

    @Override
    public float getMaxZoom() {
        return zoomRatioRange.getUpper();
    }

    @Override
    public float getMinZoom() {
        return zoomRatioRange.getLower();
    }

    @Override
    public void resetZoom() {
        zoomRatio = 1f;
        if (pendingFuture != null) {
            // A pending wait is failed rather than dropped, so its caller learns the zoom change
            // did not complete.
            pendingFuture.setException(new FocusMeteringController.FocusMeteringException("Camera is not active."));
            pendingFuture = null;
        }
    }
}
