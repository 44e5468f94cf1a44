/*
 * Wraps the platform camera manager for API 28 and later, forwarding availability callbacks and
 * camera opens straight to the inherited cameraManager field. getCameraCharacteristics and
 * openCamera send any unexpected RuntimeException through isShutterSoundBug. On API 28 exactly, a
 * plain RuntimeException thrown from _enableShutterSound is rethrown as a
 * CameraAccessExceptionCompat with the do-not-disturb unavailable reason. Every other exception
 * propagates unchanged.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

@RequiresApi(api = Build.VERSION_CODES.P)
public class Api28CameraManager extends CameraManagerCompatImpl {


    public Api28CameraManager(@NonNull Context context) {
        // Passes null as the second argument of the CameraManagerCompatImpl constructor; what that
        // argument controls is decided by the superclass.
        super(context, null);
    }

    public static Api28CameraManager create(@NonNull Context context) {
        return new Api28CameraManager(context);
    }

    @Override
    public void registerAvailabilityCallback(@NonNull Executor executor, @NonNull CameraManager.AvailabilityCallback availabilityCallback) {
        this.cameraManager.registerAvailabilityCallback(executor, availabilityCallback);
    }

    @Override
    public void unregisterAvailabilityCallback(@NonNull CameraManager.AvailabilityCallback availabilityCallback) {
        this.cameraManager.unregisterAvailabilityCallback(availabilityCallback);
    }

    @Override
    @NonNull
    public CameraCharacteristics getCameraCharacteristics(@NonNull String cameraId) throws CameraAccessExceptionCompat {
        try {
            return super.getCameraCharacteristics(cameraId);
        } catch (RuntimeException e) {
            // isShutterSoundBug is false on any other API level, so there the original exception
            // is rethrown on the next line.
            if (isShutterSoundBug(e)) {
                throwWorkaroundError(e);
            }
            throw e;
        }
    }

    @Override
    @RequiresPermission("android.permission.CAMERA")
    public void openCamera(
            @NonNull String cameraId,
            @NonNull Executor executor,
            @NonNull CameraDevice.StateCallback deviceStateCallback)
            throws CameraAccessExceptionCompat {
        try {
            this.cameraManager.openCamera(cameraId, executor, deviceStateCallback);
        } catch (CameraAccessException e) {
            // Checked camera access errors are converted into the compat exception type, so
            // callers deal with one checked exception class.
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        } catch (IllegalArgumentException | SecurityException e2) {
            // Argument and permission errors are caught before the generic RuntimeException
            // branch, so they are rethrown as they are and never tested against the shutter-sound
            // pattern.
            throw e2;
        } catch (RuntimeException e3) {
            if (isShutterSoundBug(e3)) {
                throwWorkaroundError(e3);
            }
            throw e3;
        }
    }

    public final boolean isShutterSoundBug(@NonNull Throwable th) {
        // True only when SDK_INT equals 28; API 29 and later return false even for a matching
        // exception.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P && isShutterSoundException(th);
    }

    public final void throwWorkaroundError(@NonNull Throwable th) throws CameraAccessExceptionCompat {
        // Always throws and never returns, so the throw that follows it in the callers runs only
        // when isShutterSoundBug was false.
        throw new CameraAccessExceptionCompat(CameraAccessExceptionCompat.CAMERA_UNAVAILABLE_DO_NOT_DISTURB, th);
    }

    public static boolean isShutterSoundException(@NonNull Throwable th) {
        // Exact class match: a subclass such as IllegalStateException does not qualify.
        if (!th.getClass().equals(RuntimeException.class)) {
            return false;
        }
        StackTraceElement[] stackTrace = th.getStackTrace();
        // An exception with no recorded frames cannot be matched, so it is treated as unrelated.
        if (stackTrace == null || stackTrace.length < 1) {
            return false;
        }
        // Only the top frame, the method that actually threw, is checked.
        return "_enableShutterSound".equals(stackTrace[0].getMethodName());
    }


}
