/*
 * Lists camera ids and opens a CameraInternal for a given id; the nested factory builds a manager
 * from a Context and an ExecutorHandler. The lookups can fail with CameraUnavailableException, and
 * creation can fail with InitializationException.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.Set;

public interface CameraManager2 {

    @NonNull
    Set<String> getCameraIds() throws CameraUnavailableException;

    @NonNull
    CameraInternal getCamera(@NonNull String cameraId) throws CameraUnavailableException;

    @Nullable
    Object getCameraInfo();

    public interface CameraManagerFactory {

        @NonNull
        CameraManager2 create(@NonNull Context context,
                              @NonNull ExecutorHandler handler) throws InitializationException;
    }
}
