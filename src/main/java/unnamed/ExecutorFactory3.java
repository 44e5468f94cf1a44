/*
 * Provides executors that always run one thread, whatever size or priority is asked for. Each is
 * wrapped so callers cannot reconfigure it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory3 implements ExecutorFactory2 {
    public ExecutorFactory3() {
    }

    @Override
    @NonNull
    public final ExecutorService newFixedPool(ThreadFactory threadFactory, int maxPoolSize) {
        // Core and max size are both 1 and the queue has no bound, so tasks run one after another;
        // for example, maxPoolSize 4 still gives one thread. An idle thread ends after 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(executor);
    }

    @Override
    @NonNull
    public final ScheduledExecutorService newScheduledPool(int maxPoolSize, ThreadFactory threadFactory, int priority) {
        // maxPoolSize and priority are ignored; the scheduled pool has one core thread.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }
}
