/*
 * Links a finished task to a continuation that produces a second task, and forwards that second
 * task's outcome into a completion source. onComplete hands the finished task, together with this
 * object, to a TaskContinuationRunnable on the given executor. The result, error and cancel
 * callbacks then set the source's result, exception or cancelled state.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Implements {@link Task3} by delegating any state changes to the result of a
 * {@link Continuation}.
 *
 */
public final class ContinuationTask2<TResult, TContinuationResult>
        implements
        OnCanceledListener,
        ErrorCallback2,
        ResultListener6<TContinuationResult>,
        Task3<TResult> {
    public final Executor executor;
    public final Continuation<TResult, Task<TContinuationResult>> continuation;
    public final CompletionSource<TContinuationResult> taskSource;

    public ContinuationTask2(@NonNull Executor executor,
                      @NonNull Continuation<TResult, Task<TContinuationResult>> continuation,
                      @NonNull CompletionSource<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    public static Continuation getContinuation(ContinuationTask2 task) {
        return task.continuation;
    }

    public static CompletionSource getTaskSource(ContinuationTask2 task) {
        return task.taskSource;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // The continuation work runs on the executor, not on the thread that completed the task.
        executor.execute(new TaskContinuationRunnable(this, task));
    }

    @Override
    public final void onResult(TContinuationResult result) {
        taskSource.setResult(result);
    }

    @Override
    public final void onError(@NonNull Exception e) {
        taskSource.setException(e);
    }

    /**
     * onCanceled marks the target source as cancelled. cancel always throws, so cancellation has to
     * go through onCanceled.
     */
    @Override
    public final void onCanceled() {
        taskSource.setCanceled();
    }

    @Override
    public final void cancel() {
        throw new UnsupportedOperationException();
    }
}
