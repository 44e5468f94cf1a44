/*
 * Lists the device's cameras through CameraManagerCompat and creates a CameraInternalImpl for a
 * known id. The constructor builds the manager on the ExecutorHandler's handler and makes one
 * CameraLimiter, built with 1, that every camera from this repository shares. getCameraIds queries
 * the manager on each call and maps access errors through CameraExceptionMapper.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The implementation of {@link CameraManager2} which is able to manage all cameras available on the device.
 */
public final class CameraRepository2 implements CameraManager2 {

    @NonNull
    public final ExecutorHandler mCameraStateRegistry;
    @NonNull
    public final CameraLimiter mCameraLimiter;
    @NonNull
    public final CameraManagerCompat mCameraManager;

    /**
     * Constructor
     *
     * @param context       the context
     * @param threadConfig  the config to retrieve threads
     */
    public CameraRepository2(@NonNull final Context context, @NonNull final ExecutorHandler threadConfig) {
        mCameraStateRegistry = threadConfig;
        // One limiter instance, passed to every camera created by getCamera.
        mCameraLimiter = new CameraLimiter(1);
        mCameraManager = CameraManagerCompat.create(context, mCameraStateRegistry.getHandler());
    }

    @Override
    @NonNull
    public CameraInternal getCamera(@NonNull String cameraId) throws CameraUnavailableException {
        // The id list is queried again on every call. An unknown id throws
        // IllegalArgumentException, while a failed query throws CameraUnavailableException.
        if (!getCameraIds().contains(cameraId)) {
            throw new IllegalArgumentException("The given camera id is not on the available camera id list.");
        }

        return new CameraInternalImpl(mCameraManager, cameraId, mCameraLimiter, mCameraStateRegistry.getExecutor(),
                mCameraStateRegistry.getHandler());
    }

    @Override
    @NonNull
    public Set<String> getCameraIds() throws CameraUnavailableException {
        try {
            // LinkedHashSet keeps the order the manager reports and drops duplicate ids.
            return new LinkedHashSet<>(Arrays.asList(mCameraManager.getCameraIdList()));
        } catch (CameraAccessExceptionCompat e) {
            throw CameraExceptionMapper.map(e);
        }
    }

    @Override
    @NonNull
    public CameraManagerCompat getCameraInfo() {
        return mCameraManager;
    }

}
