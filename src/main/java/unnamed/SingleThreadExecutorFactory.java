/*
 * Supplies a new single-threaded scheduled executor on each call, so tasks scheduled on it run one
 * after another.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SingleThreadExecutorFactory implements ExecutorProvider2.ScheduledExecutorSource {
    @Override
    public final ScheduledExecutorService newScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
