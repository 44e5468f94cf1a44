package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Relays completion of a Task to an executor by posting a ReleaseTask, but only for a successful
 * task while a listener is still attached; cancel detaches the listener under the lock, so later
 * completions do nothing.
 */
public final class ExecutorCompleteTask<TResult>
        implements Task3<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public OnCanceledListener listener;

    public ExecutorCompleteTask(@NonNull Executor executor,
                                @NonNull OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static Object getLock(ExecutorCompleteTask task) {
        return task.lock;
    }

    public static OnCanceledListener getListener(ExecutorCompleteTask task) {
        return task.listener;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        if (!task.isSuccessful())
            return;
        // Reading under the same lock as cancel ensures a completed cancel is seen before posting.
        synchronized (lock) {
            if (listener == null)
                return;
        }

        executor.execute(new ReleaseTask(this));
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
