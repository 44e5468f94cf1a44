package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A factory of {@link Executor}s.
 */
public final class ExecutorFactory {
    /**
     * Gets the shared {@link DirectExecutor}.
     */
    @NonNull
    public static Executor getDiskIoExecutor() {
        // The get methods return shared instances, and the new methods build a fresh object per
        // call.
        return DirectExecutor.getInstance();
    }

    /**
     * Gets the shared high priority executor.
     */
    @NonNull
    public static Executor getNetworkExecutor() {
        return CameraXExecutors.highPriorityExecutor();
    }

    /**
     * Gets the shared {@link CameraIoExecutor}.
     */
    @NonNull
    public static Executor getComputeExecutor() {
        // The compute executor is the CameraIoExecutor instance.
        return CameraIoExecutor.getInstance();
    }

    /**
     * Gets the shared main {@link ScheduledExecutorService}.
     */
    @NonNull
    public static ScheduledExecutorService getScheduledExecutor() {
        return CameraXExecutors.mainThreadExecutor();
    }

    /**
     * Creates a {@link ScheduledExecutorService} backed by a {@link Handler}.
     */
    @NonNull
    public static ScheduledExecutorService newHandlerExecutor(@NonNull Handler handler) {
        return CameraXExecutors.newHandlerExecutor(handler);
    }

    /**
     * Creates an executor that runs the given executor's tasks one at a time, in order.
     *
     * @param delegate The delegated executor to execute the submitted tasks.
     * @return A new sequential executor.
     */
    @NonNull
    public static Executor newSequentialExecutor(@NonNull Executor delegate) {
        // Each call makes a new wrapper; separate wrappers over the same delegate are independent.
        return CameraXExecutors.newSequentialExecutor(delegate);
    }
}
