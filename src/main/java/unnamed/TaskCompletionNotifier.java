package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class TaskCompletionNotifier<ResultT> implements py5<ResultT> {
    public final Object lock;
    public final Executor executor;
    @Nullable
    public final dy5 listener;

    /**
     * errorCallback may be null, and in that case a() never dispatches.
     */
    public TaskCompletionNotifier(Executor executor, dy5 errorCallback) {

        lock = new Object();

        this.executor = executor;
        listener = errorCallback;
    }

    @Override
    public final void a(final gy5<ResultT> task) {
        // A task for which g() is true is dropped without dispatch.
        if (task.g()) return;

        // Uses the same lock that getLock exposes, so this check is serialized with code holding
        // it.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        // Each call posts a new ly5, so delivery happens on the executor, not on the caller's
        // thread.
        executor.execute(new ly5(this, task));
    }

    // access to the lock
    public static Object getLock(TaskCompletionNotifier component) {
        return component.lock;
    }

    // access to the listener
    public static dy5 getListener(TaskCompletionNotifier component) {
        return component.listener;
    }
}
