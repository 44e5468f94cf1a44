/*
 * Implements zoom by cropping. The current crop rectangle is written into each capture request as
 * the scaler crop region. A pending crop's completer is resolved once a capture result shows that
 * exact region was used. The crop, the pending crop and the completer are state shared by these
 * callbacks. f clears all three and fails any waiting completer, and with no crop set the reported
 * region falls back to the sensor's active array.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Zoom implementation that applies a crop region to the capture requests.
 */
public final class CameraZoomController implements a6.b {

    /**
     * Resolved with null once a capture result confirms mPendingCropRegion, or failed by f; set to
     * null in both cases.
     */
    @Nullable
    public cg.a<Void> mCropCompleter;

    @Nullable
    public Rect mCropRegion = null;

    @Nullable
    public Rect mPendingCropRegion = null;

    @NonNull
    public final f6 mCameraProperties;

    public CameraZoomController(
            @NonNull f6 cameraProperties) {
        mCameraProperties = cameraProperties;
    }

    @Override
    public void a(@NonNull TotalCaptureResult captureResult) {
        if (mCropCompleter != null) {
            CaptureRequest request = captureResult.getRequest();
            Rect newCropRegion = request == null ? null : request.get(
                    CaptureRequest.SCALER_CROP_REGION);
            // Only an exact match with the pending rectangle completes it, so results from
            // requests built before the new crop leave the completer waiting.
            if (mPendingCropRegion != null && mPendingCropRegion.equals(newCropRegion)) {
                mCropCompleter.c(null);
                mCropCompleter = null;
                mPendingCropRegion = null;
            }
        }
    }

    @Override
    public void b(@NonNull w2.b optionsBuilder) {
        if (mCropRegion != null) {
            optionsBuilder.b(CaptureRequest.SCALER_CROP_REGION, mCropRegion);
        }
    }

    @NonNull
    @Override
    public Rect c() {
        // Example: with no crop set, a sensor active array of 4000x3000 is returned as the current
        // region.
        return mCropRegion != null ? mCropRegion : getSensorActiveArea();
    }

    @Override
    public float d() {
        float maxZoom = 1.0f;
        Float maxDigitalZoom = mCameraProperties.a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A camera that reports no maximum digital zoom is treated as having a maximum of 1.0,
        // i.e. no zoom range.
        if (maxDigitalZoom == null) {
            return maxZoom;
        } else {
            return maxDigitalZoom;
        }
    }

    @Override
    public void f() {
        // With mCropRegion cleared, b stops adding a crop region to later requests.
        mPendingCropRegion = null;
        mCropRegion = null;
        if (mCropCompleter != null) {
            mCropCompleter.f(
                    new l9.a("Camera is not active."));
            mCropCompleter = null;
        }
    }

    public final Rect getSensorActiveArea() {
        Rect rect = mCameraProperties.a(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        bk.d(rect);
        return rect;
    }

    @Override
    public float e() {
        return 1.0f;
    }
}
