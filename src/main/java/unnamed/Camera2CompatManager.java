/*
 * Camera manager for API 29 that calls the platform CameraManager directly and converts each
 * CameraAccessException into CameraAccessExceptionCompat, so callers only have to handle the
 * compat exception type.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

/**
 * Api 29 camera compat manager.
 */
@RequiresApi(29)
public class Camera2CompatManager extends Api28CameraManager {

    public Camera2CompatManager(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CameraCharacteristics getCameraCharacteristics(@NonNull String cameraId)
        throws CameraAccessExceptionCompat {
        try {
            return cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    /**
     * Uses the Executor-based openCamera overload, which the platform added in API 28, so state
     * callbacks run on the given executor rather than on a Handler thread.
     */
    @RequiresPermission(android.Manifest.permission.CAMERA)
    @Override
    public void openCamera(@NonNull String cameraId, @NonNull Executor executor,
        @NonNull CameraDevice.StateCallback callback)
        throws CameraAccessExceptionCompat {
        try {
            cameraManager.openCamera(cameraId, executor, callback);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

}
