package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Wraps {@link CameraManager} behind a delegate chosen by the API level.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class CameraManagerCompat {

    public final CameraManagerDelegate mDelegate;

    @GuardedBy("mCameraCharacteristicsMap")
    public final Map<String, CameraCharacteristicsCache> mCameraCharacteristicsCache =
            new ArrayMap<>(4);

    /** Constructor */
    public CameraManagerCompat(CameraManagerDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Creates an instance of {@link CameraManagerCompat}.
     *
     * @param context the context used to create the delegate.
     * @return a {@link CameraManagerCompat} instance
     */
    @NonNull
    public static CameraManagerCompat create(@NonNull Context context) {
        return create(context, MainHandler.getMainHandler());
    }

    /**
     * Creates an instance of {@link CameraManagerCompat}.
     *
     * @param context       the context used to create the delegate.
     * @param compatHandler This handler is passed to the delegate used below Android 9
     *                      (API level 28). On API level 28 or higher, this parameter is
     *                      ignored.
     * @return a {@link CameraManagerCompat} instance.
     */
    @NonNull
    public static CameraManagerCompat create(@NonNull Context context,
            @NonNull Handler compatHandler) {
        CameraManagerCompat cameraManagerCompat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cameraManagerCompat =
                    new CameraManagerCompat(new Camera2CompatManager(context));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cameraManagerCompat =
                    new CameraManagerCompat(Api28CameraManager.create(context));
        } else {
            cameraManagerCompat =
                    new CameraManagerCompat(
                            CameraManagerCompatImpl.create(context, compatHandler));
        }

        return cameraManagerCompat;
    }

    /**
     * Returns the cached characteristics of a given camera, creating them on first use.
     *
     * @param cameraId id associated with the desired camera.
     * @return the cached characteristics
     * @throws CameraAccessExceptionCompat
     * @see CameraManager
     */
    @NonNull
    public CameraCharacteristicsCache getCameraCharacteristics(@NonNull String cameraId)
            throws CameraAccessExceptionCompat {
        synchronized (mCameraCharacteristicsCache) {
            CameraCharacteristicsCache cacheCct = mCameraCharacteristicsCache.get(cameraId);
            if (cacheCct == null) {
                cacheCct = CameraCharacteristicsCache.create(mDelegate.getCameraCharacteristics(cameraId));
                mCameraCharacteristicsCache.put(cameraId, cacheCct);
            }
            return cacheCct;
        }
    }

    /**
     * Return the list of currently connected camera devices by identifier.
     *
     * @return The list of currently connected camera devices.
     * @throws CameraAccessExceptionCompat
     * @see CameraManager
     */
    @NonNull
    public String[] getCameraIdList() throws CameraAccessExceptionCompat{
        return mDelegate.getCameraIdList();
    }

    /**
     * Opens the connection to a camera with the given ID through the delegate.
     *
     * @param cameraId The unique identifier of the camera device to open
     * @param executor The executor on which the callback will be run
     * @param callback The callback which is invoked once the camera is opened
     * @throws CameraAccessExceptionCompat if the camera cannot be opened.
     * @see CameraManager#openCamera(String, CameraDevice.StateCallback, Handler)
     */
    @RequiresPermission("android.permission.CAMERA")
    public void openCamera(@NonNull String cameraId, @NonNull Executor executor,
            @NonNull CameraDevice.StateCallback callback) throws CameraAccessExceptionCompat {
        mDelegate.openCamera(cameraId, executor, callback);
    }

    /**
     * Version specific access to the camera service.
     */
    public interface CameraManagerDelegate {

        @NonNull
        CameraCharacteristics getCameraCharacteristics(@NonNull String cameraId)
                throws CameraAccessExceptionCompat;

        String[] getCameraIdList() throws CameraAccessExceptionCompat;

        @RequiresPermission("android.permission.CAMERA")
        void openCamera(@NonNull String cameraId, @NonNull Executor executor,
                @NonNull CameraDevice.StateCallback callback)
                throws CameraAccessExceptionCompat;

        /**
         * Registers a callback to be called when the availability of any camera device
         * changes, run on the supplied {@link Executor}.
         */
        void registerAvailabilityCallback(@NonNull Executor executor,
                @NonNull CameraManager.AvailabilityCallback callback);

        /**
         * Removes a previously added callback.
         */
        void unregisterAvailabilityCallback(@NonNull CameraManager.AvailabilityCallback callback);
    }

    public void registerAvailabilityCallback(@NonNull Executor executor,
            @NonNull CameraManager.AvailabilityCallback callback) {
        mDelegate.registerAvailabilityCallback(executor, callback);
    }

    /** @see CameraManager#unregisterAvailabilityCallback(CameraManager.AvailabilityCallback) */
    public void unregisterAvailabilityCallback(@NonNull CameraManager.AvailabilityCallback callback) {
        mDelegate.unregisterAvailabilityCallback(callback);
    }

    /**
     * Forwards availability callbacks from the framework to the wrapped callback on the
     * provided executor until forwarding is disabled.
     */
    public static final class AvailabilityCallbackForwarder extends CameraManager.AvailabilityCallback {

        public final Object mLock = new Object();
        public final Executor mExecutor;
        public final CameraManager.AvailabilityCallback mCallback;

        /** Used to disable forwarding of the callbacks. */
        @GuardedBy("mLock")
        public boolean mDisabled = false;

        public AvailabilityCallbackForwarder(@NonNull Executor executor,
                @NonNull CameraManager.AvailabilityCallback callback) {
            mExecutor = executor;
            mCallback = callback;
        }

        /** Disables the forwarding of the callbacks. */
        public void disable() {
            synchronized (mLock) {
                mDisabled = true;
            }
        }

        @Override
        public void onCameraUnavailable(@NonNull String cameraId) {
            synchronized (mLock) {
                if (!mDisabled) {
                    mExecutor.execute(() -> mCallback.onCameraUnavailable(cameraId));
                }
            }
        }

        @Override
        public void onCameraAvailable(@NonNull String cameraId) {
            synchronized (mLock) {
                if (!mDisabled) {
                    mExecutor.execute(() -> mCallback.onCameraAvailable(cameraId));
                }
            }
        }

        @RequiresApi(Build.VERSION_CODES.Q)
        @Override
        public void onCameraAccessPrioritiesChanged() {
            synchronized (mLock) {
                if (!mDisabled) {
                    mExecutor.execute(
                            mCallback::onCameraAccessPrioritiesChanged);
                }
            }
        }
    }
}
