package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class ExecutorCompleteTask<TResult>
        implements Task3<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public Cancellable listener;

    public ExecutorCompleteTask(@NonNull Executor executor,
                                @NonNull Cancellable listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull CompletedTask task) {
        // Unsuccessful completions are ignored. Once cancel() clears the listener, successful ones
        // are dropped too.
        if (!task.isSuccessful())
            return;
        synchronized (lock) {
            if (listener == null)
                return;
        }

        // Dispatch happens on the supplied executor, outside the lock.
        executor.execute(new ReleaseTask(this));
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
