/*
 * Adapts the platform CameraManager to the CameraManagerCompat delegate interface. It rethrows
 * CameraAccessException as CameraAccessExceptionCompat and wraps callbacks with caller-supplied
 * executors. Each availability callback is wrapped once in a forwarder kept in CallbackRegistry's
 * map, so unregister finds the same wrapper that was registered. The callback and camera methods
 * cast callbackHolder to CallbackRegistry and use its handler, so an instance built with any other
 * holder fails at the first of those calls.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@RequiresApi(21)
public class CameraManagerCompatImpl implements CameraManagerCompat.CameraManagerDelegate {
    public final CameraManager cameraManager;
    /**
     * Has to be a CallbackRegistry; create supplies one.
     */
    public final Object callbackHolder;

    public static final class CallbackRegistry {
        @GuardedBy("mWrapperMap")
        public final Map<CameraManager.AvailabilityCallback, CameraManagerCompat.AvailabilityCallbackForwarder> callbackMap = new HashMap<>();
        public final Handler handler;

        public CallbackRegistry(@NonNull Handler handler) {
            this.handler = handler;
        }
    }

    public CameraManagerCompatImpl(@NonNull Context context, @Nullable Object compatParams) {
        // "camera" is the Context.CAMERA_SERVICE name.
        cameraManager = (CameraManager) context.getSystemService("camera");
        this.callbackHolder = compatParams;
    }

    public static CameraManagerCompatImpl create(@NonNull Context context,
                                                 @NonNull Handler handler) {
        Object compatParams = new CallbackRegistry(handler);
        return new CameraManagerCompatImpl(context, compatParams);
    }

    @Override
    public void registerAvailabilityCallback(@NonNull Executor executor,
                                             @NonNull CameraManager.AvailabilityCallback callback) {
        if (executor == null) {
            throw new IllegalArgumentException("executor was null");
        }
        CallbackRegistry cacheHolder = (CallbackRegistry) this.callbackHolder;
        // A null callback bypasses the map and is passed straight to CameraManager along with the
        // registry's handler.
        if (callback == null) {
            cameraManager.registerAvailabilityCallback(null, cacheHolder.handler);
            return;
        }
        CameraManagerCompat.AvailabilityCallbackForwarder wrapper;
        // Registering the same callback again reuses its existing forwarder, so the executor from
        // the first registration stays in effect.
        synchronized (cacheHolder.callbackMap) {
            wrapper = cacheHolder.callbackMap.get(callback);
            if (wrapper == null) {
                wrapper = new CameraManagerCompat.AvailabilityCallbackForwarder(executor, callback);
                cacheHolder.callbackMap.put(callback, wrapper);
            }
        }
        cameraManager.registerAvailabilityCallback(wrapper, cacheHolder.handler);
    }

    @Override
    public void unregisterAvailabilityCallback(
            @NonNull CameraManager.AvailabilityCallback callback) {
        CameraManagerCompat.AvailabilityCallbackForwarder wrapper;
        CallbackRegistry cacheHolder =
                (CallbackRegistry) this.callbackHolder;
        if (callback == null) {
            wrapper = null;
        } else {
            synchronized (cacheHolder.callbackMap) {
                // Removing the entry here pairs with the lookup in register. An unknown or null
                // callback leaves wrapper null, and that null is still passed to CameraManager.
                wrapper = cacheHolder.callbackMap.remove(callback);
            }
        }
        if (wrapper != null) {
            // The forwarder is disabled before CameraManager unregisters it.
            wrapper.disable();
        }
        cameraManager.unregisterAvailabilityCallback(wrapper);
    }


    @Override
    @NonNull
    public CameraCharacteristics getCameraCharacteristics(
            @NonNull String cameraId) throws CameraAccessExceptionCompat {
        try {
            // getCameraCharacteristics, openCamera and getCameraIdList rethrow only
            // CameraAccessException, as CameraAccessExceptionCompat; other exceptions pass through
            // unchanged.
            return cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    @Override
    @RequiresPermission("android.permission.CAMERA")
    public void openCamera(@NonNull String cameraId,
                           @NonNull Executor executor,
                           @NonNull CameraDevice.StateCallback callback)
            throws CameraAccessExceptionCompat {
        Preconditions2.checkNotNull(executor);
        Preconditions2.checkNotNull(callback);
        // The caller's callback is wrapped together with executor, while CameraManager delivers
        // its own calls on the registry's handler.
        CameraSessionCompat.ExecutorStateCallback wrappedCallback = new
                CameraSessionCompat.ExecutorStateCallback(executor, callback);
        CallbackRegistry cacheHolder = (CallbackRegistry) this.callbackHolder;
        try {
            cameraManager.openCamera(cameraId, wrappedCallback, cacheHolder.handler);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    @Override
    public String[] getCameraIdList() throws CameraAccessExceptionCompat {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
