/*
 * Exposes a plain Executor, a SerialExecutor task runner, and execute2 for submitting Runnables.
 */
package unnamed;

import androidx.work.impl.utils.SerialExecutor;
import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutor {
    Executor getExecutor();

    SerialExecutor getTaskRunner();

    void execute2(Runnable r);
}
