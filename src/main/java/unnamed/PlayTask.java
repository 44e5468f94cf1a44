package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The {@link Task2} that a {@link TaskCompletionHelper} completes. It completes once, with a result
 * or an exception; listeners added before are called then, listeners added after are called at
 * once. Complete listeners run on the main thread, the others on the executor given with them.
 */
public final class PlayTask<ResultT> extends Task2<ResultT> {
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    @NonNull
    @Override
    public Task2<ResultT> addOnFailureListener(@NonNull Executor executor, @NonNull ErrorCallback errorCallback) {
        addListener(() -> {
            if (!isSuccessful()) {
                executor.execute(() -> errorCallback.onError(getException()));
            }
        });
        return this;
    }

    @NonNull
    @Override
    public Task2<ResultT> addOnCompleteListener(@NonNull ResultCallback<ResultT> dispatcher) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        CompleteListenerOwner<ResultT> owner = new CompleteListenerOwner<>(mainHandler::post, dispatcher);
        addListener(() -> owner.onComplete(this));
        return this;
    }

    @NonNull
    @Override
    public Task2<ResultT> addOnSuccessListener(@NonNull Executor executor, @NonNull ResultCallback3<? super ResultT> dispatcher) {
        ResultOwner<ResultT> owner = new ResultOwner<>(executor, dispatcher);
        addListener(() -> owner.onComplete(this));
        return this;
    }

    @Nullable
    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Throws IllegalStateException while the task is not complete, and wraps the failure in a
     * RuntimeException when it failed.
     */
    @NonNull
    @Override
    public ResultT getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** Completes the task with a result; throws IllegalStateException if it is complete already. */
    public void setResult(ResultT value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Completes the task with a failure; throws IllegalStateException if it is complete already. */
    public void setException(Exception failure) {
        if (!trySetException(failure)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Completes the task with a result unless it is complete; says whether it was taken. */
    public boolean trySetResult(ResultT value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        flush();
        return true;
    }

    /** Completes the task with a failure unless it is complete; says whether it was taken. */
    public boolean trySetException(Exception failure) {
        if (failure == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = failure;
        }
        flush();
        return true;
    }

    private void addListener(Runnable listener) {
        synchronized (lock) {
            if (!complete) {
                pending.add(listener);
                return;
            }
        }
        listener.run();
    }

    private void flush() {
        List<Runnable> listeners;
        synchronized (lock) {
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
