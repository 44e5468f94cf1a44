/*
 * Asks the executor provider for its DEFAULT entry, passing the given executor as getOrDefault's
 * fallback.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class ExecutorHelper {
    public static @Nullable
    Executor getExecutor(ExecutorProvider4 executorProvider4, Executor executor) {
        return executorProvider4.getOrDefault(ExecutorProvider4.DEFAULT, executor);
    }
}
