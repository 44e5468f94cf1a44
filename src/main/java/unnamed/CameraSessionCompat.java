/*
 * Picks one session-configuration implementation at construction time according to the running
 * Android SDK level, and forwards session configuration requests to it. The device and handler
 * given to the constructor go to that implementation, and applySessionConfig delegates to it. Also
 * provides a StateCallback wrapper that reposts each camera state event onto a given executor.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

import java.util.concurrent.Executor;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class CameraSessionCompat
{

    /**
     * Set once in the constructor and never replaced.
     */
    public final SessionConfigurator impl;


    public CameraSessionCompat(@NonNull CameraDevice device, @NonNull Handler handler)
    {
        // The checks run from newest to oldest. API 28 and up gets Api28CameraSession, which does
        // not receive the handler; 24 to 27 get Api24; 23 gets Api23; and anything lower gets
        // CaptureSessionBase. For example, SDK 26 fails the P check and matches N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            impl = new Api28CameraSession(device);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            impl = Api24CaptureSession.create(device, handler);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            impl = Api23CaptureSession.create(device, handler);
        }
        else
        {
            impl = CaptureSessionBase.create(device, handler);
        }
    }

    @NonNull
    public static CameraSessionCompat create(
            @NonNull CameraDevice device, @NonNull Handler compatHandler)
    {
        return new CameraSessionCompat(device, compatHandler);
    }

    /**
     * Any CameraAccessException thrown by the chosen implementation propagates to the caller.
     */
    public void applySessionConfig(@NonNull SessionConfigurationCompat config)
            throws CameraAccessException
    {
        impl.openSession(config);
    }

    /**
     * Each override captures its arguments and runs the wrapped callback's matching method on the
     * executor, so the callback runs on the executor's threads instead of the thread that
     * delivered the event. Events keep their order only if the executor runs tasks in the order
     * they were submitted.
     */
    public static final class ExecutorStateCallback extends CameraDevice.StateCallback
    {

        public final Executor executor;

        public final CameraDevice.StateCallback callback;

        public ExecutorStateCallback(@NonNull Executor executor, @NonNull CameraDevice.StateCallback callback)
        {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onOpened(@NonNull final CameraDevice cameraDevice)
        {
            executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    ExecutorStateCallback.this.callback.onOpened(cameraDevice);
                }
            });
        }

        @Override
        public void onDisconnected(@NonNull final CameraDevice cameraDevice)
        {
            executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    ExecutorStateCallback.this.callback.onDisconnected(cameraDevice);
                }
            });
        }

        @Override
        public void onClosed(@NonNull final CameraDevice cameraDevice)
        {
            executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    ExecutorStateCallback.this.callback.onClosed(cameraDevice);
                }
            });
        }

        @Override
        public void onError(@NonNull final CameraDevice cameraDevice, final int errorCode)
        {
            executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    ExecutorStateCallback.this.callback.onError(cameraDevice, errorCode);
                }
            });
        }
    }

    /**
     * The single operation every SDK-specific implementation supplies.
     */
    public interface SessionConfigurator
    {
        void openSession(@NonNull SessionConfigurationCompat config)
                throws CameraAccessException;
    }
}
