/*
 * Creates executors: a scheduled pool with a given thread count, and a fixed pool, each built from
 * a supplied ThreadFactory and an initial thread priority passed to the implementation.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory2 {
    ScheduledExecutorService newScheduledPool(final int threadCount,
                                              final ThreadFactory threadFactory,
                                              final int initialPriority);

    ExecutorService newFixedPool(final ThreadFactory threadFactory,
                                 final int initialPriority);
}
