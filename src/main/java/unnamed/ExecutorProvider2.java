/*
 * Supplies one process-wide source of scheduled executors. getInstance creates a
 * SingleThreadExecutorFactory on its first call while holding the class lock, then returns that
 * same object on every later call.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.concurrent.ScheduledExecutorService;

@KeepForSdk
public class ExecutorProvider2 {
    /**
     * Public and not final, so a source assigned here before the first getInstance call is
     * returned instead of the default.
     */
    public static ExecutorProvider2.ScheduledExecutorSource instance;

    public interface ScheduledExecutorSource {
        @KeepForSdk
        ScheduledExecutorService newScheduledExecutor();
    }

    @KeepForSdk
    public static synchronized ExecutorProvider2.ScheduledExecutorSource getInstance() {
        if (instance == null) {
            instance = new SingleThreadExecutorFactory();
        }
        return instance;
    }
}
