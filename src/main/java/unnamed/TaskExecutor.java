package unnamed;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

/**
 * Restricted to its library group and not meant for use outside it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutor {
    Executor getExecutor();

    androidx.work.impl.utils.SerialExecutor getTaskRunner();

    void execute2(Runnable r);
}
