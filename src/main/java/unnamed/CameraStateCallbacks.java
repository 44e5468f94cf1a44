/*
 * Merges a list of camera StateCallbacks into one. An empty list yields a callback that ignores
 * every event, a single callback is returned unchanged, and a longer list is wrapped so that each
 * event reaches every member in list order.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class CameraStateCallbacks
{

    @NonNull
    public static CameraDevice.StateCallback combine(@NonNull List<CameraDevice.StateCallback> callbacks)
    {
        // Three cases: 0 callbacks gives a new no-op, 1 returns that same instance without
        // wrapping, and 2 or more build a composite.
        if (callbacks.isEmpty())
        {
            return noOp();
        }
        else if (callbacks.size() == 1)
        {
            return callbacks.get(0);
        }
        else
        {
            return new CompositeStateCallback(callbacks);
        }
    }

    @NonNull
    public static CameraDevice.StateCallback noOp()
    {
        return new NoOpStateCallback();
    }

    /**
     * Used both as the empty-list result and as a marker: CompositeStateCallback drops any
     * instance of it.
     */
    public static final class NoOpStateCallback extends CameraDevice.StateCallback
    {
        @Override
        public void onOpened(@NonNull CameraDevice camera)
        {
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera)
        {
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera)
        {
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error)
        {
        }
    }

    public static final class CompositeStateCallback extends CameraDevice.StateCallback
    {
        /**
         * Filled in the constructor into a new list, so later changes to the caller's list do not
         * affect which callbacks receive events.
         */
        public final List<CameraDevice.StateCallback> callbacks = new ArrayList<>();

        public CompositeStateCallback(@NonNull List<CameraDevice.StateCallback> callbacks)
        {
            for (CameraDevice.StateCallback cb : callbacks)
            {
                // No-op members are skipped because they would do nothing; for example [A, noOp,
                // B] keeps [A, B].
                if (!(cb instanceof NoOpStateCallback))
                {
                    this.callbacks.add(cb);
                }
            }
        }

        @Override
        public void onOpened(@NonNull CameraDevice camera)
        {
            // Callbacks are called in stored order; an exception thrown by one stops the calls to
            // the ones after it.
            for (CameraDevice.StateCallback cb : callbacks)
            {
                cb.onOpened(camera);
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera)
        {
            for (CameraDevice.StateCallback cb : callbacks)
            {
                cb.onDisconnected(camera);
            }
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera)
        {
            for (CameraDevice.StateCallback cb : callbacks)
            {
                cb.onClosed(camera);
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error)
        {
            for (CameraDevice.StateCallback cb : callbacks)
            {
                cb.onError(camera, error);
            }
        }
    }
}
