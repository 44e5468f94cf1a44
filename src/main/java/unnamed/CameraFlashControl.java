/*
 * Tracks torch state for a camera. A capture listener registered in the constructor completes the
 * pending request once a capture result's flash mode matches the wanted torch state.
 * setActive(false) turns the torch off and fails any pending request. The listener and setActive
 * share flashEnabled and pendingResult, and flashState is published through setValueOnMainThread.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class CameraFlashControl {
    public final CameraControl cameraControl;
    public final MutableLiveValue<Integer> flashState;
    public boolean isActive;
    public boolean flashEnabled;
    /**
     * Holds at most one outstanding completion; it goes back to null once it is completed or
     * failed.
     */
    public CompleterHandle<Void> pendingResult;

    public final CameraControl.CaptureResultListener captureCallback =
            new CameraControl.CaptureResultListener() {
                @Override
                public boolean onCaptureResult(@NonNull TotalCaptureResult result) {
                    if (pendingResult != null) {
                        // Reads the flash mode from the request that produced this result, and
                        // that value may be null.
                        Integer afState = result.getRequest().get(CaptureRequest.FLASH_MODE);

                        // A null flash mode counts as torch off, and only FLASH_MODE_TORCH counts
                        // as on; for example, with flashEnabled false and a null mode, the pending
                        // request completes.
                        boolean flashModeOn = afState != null && afState == CaptureRequest.FLASH_MODE_TORCH;

                        // Completes the pending request once the reported torch state matches.
                        if (flashModeOn == flashEnabled) {
                            pendingResult.set(null);
                            pendingResult = null;
                        }
                    }

                    // Returns false for every result, whether or not anything was completed.
                    return false;
                }
            };

    /** Creates a new instance of the control. */
    public CameraFlashControl(
            @NonNull CameraControl cameraControl,
            @NonNull CameraCharacteristicsCache cameraCharacteristics,
            @NonNull Executor executor) {
        this.cameraControl = cameraControl;

        Boolean flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

        if (flashAvailable == null)
            flashAvailable = false;

        // Flash state starts at 0 and is set back to 0 when deactivation turns the torch off.
        flashState = new MutableLiveValue<>(0);
        cameraControl.addCaptureListener(captureCallback);
    }

    /** Activates or deactivates the control; deactivating turns the torch off. */
    public void setActive(boolean isActive) {
        // Passing the current state again does nothing, so the torch and the pending request are
        // left untouched.
        if (this.isActive == isActive) {
            return;
        }

        this.isActive = isActive;
        if (!this.isActive) {
            if(flashEnabled) {
                flashEnabled = false;
                cameraControl.enableTorch(false);
                setValueOnMainThread(flashState, 0);
            }

            if (pendingResult != null) {
                pendingResult.setException(
                        new FocusMeteringController.FocusMeteringException("Camera is not active."));
                pendingResult = null;
            }
        }
    }



    /**
     * setValue is called only on the main thread; from any other thread postValue is used instead,
     * so the new value appears later rather than at once.
     */
    public final <T> void setValueOnMainThread(@NonNull MutableLiveValue<T> liveData, T value) {
        if (!ThreadUtils.isMainThread()) {
            liveData.postValue(value);
        } else {
            liveData.setValue(value);
        }
    }
}
