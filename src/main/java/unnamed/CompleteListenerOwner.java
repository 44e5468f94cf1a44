package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Hands a completed task, successful or not, to its complete listener on the given executor, until
 * cancel clears the listener. The hand-over runs as a {@link CallbackDispatchTask}, which reads the
 * listener under this owner's lock.
 */
public final class CompleteListenerOwner<ResultT> {
    private final Executor executor;
    private final Object lock = new Object();
    private ResultCallback<ResultT> listener;

    public CompleteListenerOwner(@NonNull Executor executor, @NonNull ResultCallback<ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static Object lockOf(CompleteListenerOwner<?> owner) {
        return owner.lock;
    }

    public static ResultCallback listenerOf(CompleteListenerOwner<?> owner) {
        return owner.listener;
    }

    /** Every completed task is dispatched on the executor while a listener is set. */
    public void onComplete(@NonNull Task2<ResultT> task) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CallbackDispatchTask(this, task));
    }

    /** Later completions, and dispatches not yet run, reach no listener. */
    public void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
