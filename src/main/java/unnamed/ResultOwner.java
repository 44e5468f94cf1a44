package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Hands a successful task's result to its listener on the given executor, until cancel clears the
 * listener. The hand-over runs as a {@link ResultDispatcher}, which reads the listener under this
 * owner's lock.
 */
public final class ResultOwner<ResultT> {
    private final Executor executor;
    private final Object lock = new Object();
    private ResultCallback3<? super ResultT> listener;

    public ResultOwner(@NonNull Executor executor, @NonNull ResultCallback3<? super ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static Object lockOf(ResultOwner<?> owner) {
        return owner.lock;
    }

    public static ResultCallback3 listenerOf(ResultOwner<?> owner) {
        return owner.listener;
    }

    /** Failed or cancelled tasks reach nobody; a successful one is dispatched on the executor. */
    public void onComplete(@NonNull Task2<ResultT> task) {
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new ResultDispatcher(this, task));
    }

    /** Later completions, and dispatches not yet run, reach no listener. */
    public void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
