package unnamed;

import androidx.annotation.Nullable;

import com.google.android.play.core.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class TaskCompletionNotifier<ResultT> implements Task2Listener<ResultT> {
    public final Object lock;
    public final Executor executor;
    @Nullable
    public final OnFailureListener listener;

    /**
     * errorCallback may be null, and in that case onComplete never dispatches.
     */
    public TaskCompletionNotifier(Executor executor, OnFailureListener errorCallback) {

        lock = new Object();

        this.executor = executor;
        listener = errorCallback;
    }

    @Override
    public final void onComplete(final Task2<ResultT> task) {
        // A successful task is dropped without dispatch.
        if (task.isSuccessful()) return;

        // Uses the same lock that getLock exposes, so this check is serialized with code holding
        // it.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        // Each call posts a new ProviderNotifyTask, so delivery happens on the executor, not on the caller's
        // thread.
        executor.execute(new ProviderNotifyTask(this, task));
    }

    // access to the lock
    public static Object getLock(TaskCompletionNotifier component) {
        return component.lock;
    }

    // access to the listener
    public static OnFailureListener getListener(TaskCompletionNotifier component) {
        return component.listener;
    }
}
