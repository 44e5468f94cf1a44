/*
 * Opens a camera capture session on Android P and later by handing the platform
 * SessionConfiguration straight to CameraDevice.createCaptureSession, overriding how the parent
 * class opens sessions. The device is null-checked when the object is built, and the configuration
 * is null-checked once it is unwrapped.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

@RequiresApi(Build.VERSION_CODES.P)
public class Api28CameraSession extends Api24CaptureSession
{
    public Api28CameraSession(@NonNull CameraDevice cameraDevice)
    {
        // The device is checked before the parent stores it; the parent receives null as its
        // second argument.
        super(Preconditions2.checkNotNull(cameraDevice), null);
    }

    @Override
    public void openSession(@NonNull SessionConfigurationCompat configuration) throws CameraAccessException
    {
        // unwrap() yields the platform object behind the compat wrapper. createCaptureSession is
        // reached only after this cast and the following check.
        SessionConfiguration sessionConfiguration = (SessionConfiguration)configuration.unwrap();
        Preconditions2.checkNotNull(sessionConfiguration);
        this.cameraDevice.createCaptureSession(sessionConfiguration);
    }
}
