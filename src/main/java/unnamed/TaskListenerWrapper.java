/*
 * Forwards a Task's completion to a TaskCompletionListener on a given Executor until cancel clears
 * the listener under the lock. onComplete checks the listener while holding the lock but hands an
 * OnCompleteRunnable to the executor after releasing it. Static accessors expose the lock and the
 * listener.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class TaskListenerWrapper<TResult> implements Task3<TResult> {
    public final Executor executor;
    @GuardedBy("mLock")
    public TaskCompletionListener<TResult> listener;
    public final Object lock = new Object();

    public TaskListenerWrapper(@NonNull Executor executor, @NonNull TaskCompletionListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static Object getLock(TaskListenerWrapper wrapper) {
        return wrapper.lock;
    }

    public static TaskCompletionListener getListener(TaskListenerWrapper wrapper) {
        return wrapper.listener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        synchronized (this.lock) {
            // After cancel, completions are dropped without using the executor.
            if (this.listener == null) {
                return;
            }
        }
        // Submitted outside the lock, so an executor that runs tasks inline does not run them
        // while the lock is held.
        this.executor.execute(new OnCompleteRunnable(this, task));
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
