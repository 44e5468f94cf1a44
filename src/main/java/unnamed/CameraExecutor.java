package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.camera.core.CameraUnavailableException;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executor whose pool can be shut down and later swapped for a fresh one; the lock guards every
 * read and replacement of the pool.
 */
public class CameraExecutor implements Executor {
    public final Object lock = new Object();
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadCounter = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r);
            // The counter is static, so thread numbers keep rising across every pool this class
            // creates.
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", threadCounter.getAndIncrement()));
            return thread;
        }
    };
    @NonNull
    @GuardedBy("mExecutorLock")
    public ThreadPoolExecutor executor = createExecutor();

    public static ThreadPoolExecutor createExecutor() {
        // One thread and an unbounded queue: tasks run one at a time in submission order until
        // updatePoolSize widens it.
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), threadFactory);
    }


    public void shutdown() {
        synchronized (lock) {
            if (!executor.isShutdown()) {
                executor.shutdown();
            }
        }
    }

    public void updatePoolSize(@NonNull CameraManager2 cameraManager) {
        Preconditions2.checkNotNull(cameraManager);
        ThreadPoolExecutor currentExecutor;
        synchronized (lock) {
            // A shut-down pool is replaced here, which is the only way this executor accepts work
            // again after shutdown().
            if (executor.isShutdown()) {
                executor = createExecutor();
            }
            currentExecutor = executor;
        }
        int reservedCameraResources = 0;
        try {
            reservedCameraResources = cameraManager.getCameraIds().size();
        } catch (CameraUnavailableException e) {
            e.printStackTrace();
        }
        // Never below one thread: no camera ids, or a failed lookup, still gives a pool of 1;
        // three ids give 3.
        int poolSize = Math.max(1, reservedCameraResources);
        // Maximum goes before core so that, when the pool grows, core never exceeds maximum.
        currentExecutor.setMaximumPoolSize(poolSize);
        currentExecutor.setCorePoolSize(poolSize);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        Preconditions2.checkNotNull(command);
        synchronized (lock) {
            // Submitting under the lock keeps a task from reaching a pool that updatePoolSize is
            // replacing.
            executor.execute(command);
        }
    }
}
