/*
 * Chooses a zoom implementation for a camera, keeps the current zoom state and mirrors it into
 * LiveData. The constructor picks ZoomRatioController or CameraZoomController from the camera
 * characteristics and builds the ZoomState from that implementation's bounds at ratio 1.0. It also
 * registers a listener that passes every capture result to the implementation.
 * setCaptureRequestOption and getCropRegion forward to the implementation.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * <p>Helper class used to control zoom ratio for the camera.
 */
public final class ZoomControl {
    /**
     * Both controllers that createZoomImpl can return implement this, so the rest of the class
     * never branches on which one is in use.
     */
    public interface ZoomImpl {
        void applyOption(
                @NonNull Camera2ConfigConverter.CaptureRequestBuilder builder);

        float getMaxZoom();

        float getMinZoom();

        void onCaptureResult(@NonNull TotalCaptureResult result);

        @NonNull Rect getCropRegion();

        void resetZoom();
    }

    public final CameraControlImpl camera;

    @NonNull
    public final ZoomImpl zoomImpl;

    @GuardedBy("mCurrentZoomState")
    public final ZoomState zoomState;

    public final MutableLiveValue<Margins> zoomStateLiveData;

    public CameraControlImpl.CaptureResultListener captureCallback = new CameraControlImpl.CaptureResultListener() {
        @Override
        public boolean onCaptureResult(@NonNull TotalCaptureResult result) {
            zoomImpl.onCaptureResult(result);
            return false;
        }
    };

    /**
     * Starts false, so calling setZoomEnabled(false) before zoom was ever enabled returns early
     * and resets nothing.
     */
    public boolean zoomEnabled = false;

    public ZoomControl(@NonNull CameraControlImpl camera,
                @NonNull CameraCharacteristicsCompat cameraCharacteristics,
                @NonNull Executor executor) {
        this.camera = camera;
        zoomImpl = createZoomImpl(cameraCharacteristics);
        // zoomImpl must exist first, because the state's maximum and minimum come from it.
        zoomState = new ZoomState(
                zoomImpl.getMaxZoom(),
                zoomImpl.getMinZoom());
        zoomState.setZoomRatio(1.0f);
        zoomStateLiveData = new MutableLiveValue<>(Bounds4f.copyOf(zoomState));
        camera.addCaptureResultListener(captureCallback);
    }

    public void setCaptureRequestOption(
            @NonNull Camera2ConfigConverter.CaptureRequestBuilder builder) {
        zoomImpl.applyOption(builder);
    }

    public final ZoomImpl createZoomImpl(
            @NonNull CameraCharacteristicsCompat cameraCharacteristics) {
        if (isZoomRatioSupported(cameraCharacteristics)) {
             return new ZoomRatioController(cameraCharacteristics);
        } else {
            return new CameraZoomController(cameraCharacteristics);
        }
    }

    /**
     * Returns valid crop region based on current zoom value.
     */
    @NonNull
    public Rect getCropRegion() {
        return zoomImpl.getCropRegion();
    }

    public final boolean isZoomRatioSupported(
            CameraCharacteristicsCompat cameraCharacteristics) {
        // CONTROL_ZOOM_RATIO_RANGE exists from API 30. Below that level, or when a camera leaves
        // the key unset, the crop-region controller is used.
        return Build.VERSION.SDK_INT >= 30
                && cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) != null;
    }


    /**
     * Enables or disables zoom. Disabling resets the zoom ratio to 1.0f.
     */
    public void setZoomEnabled(boolean enabled) {
        if (zoomEnabled == enabled) {
            return;
        }
        zoomEnabled = enabled;

        // Enabling only flips the flag; the reset, the state post and the camera update happen
        // only on the disable path.
        if (!zoomEnabled) {
            Margins zoomState;
            // The ratio reset and the snapshot happen together under the state's lock; the
            // LiveData post happens after the lock is released.
            synchronized (this.zoomState) {
                this.zoomState.setZoomRatio(1.0f);
                zoomState = Bounds4f.copyOf(this.zoomState);
            }
            postZoomState(zoomState);

            zoomImpl.resetZoom();
            camera.requestUpdate();
        }
    }

    /**
     * LiveData.setValue is allowed only on the main thread, so calls from other threads use
     * postValue, which delivers later. A call made on the main thread updates observers
     * immediately.
     */
    public final void postZoomState(Margins zoomState) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            zoomStateLiveData.postValue(zoomState);
        } else {
            zoomStateLiveData.setValue(zoomState);
        }
    }
}
