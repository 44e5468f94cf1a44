/*
 * Bridges a completed task to a success continuation that runs on a given executor, and feeds the
 * continuation's outcome into a completion source. onComplete hands the task to a
 * ContinuationRunnable on the executor, while the result, error and cancel callbacks each settle
 * the completion source directly. Cancelling this object itself is not supported.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskContinuation<TResult, TContinuationResult> implements OnCanceledListener, ErrorCallback2, ResultListener6<TContinuationResult>, Task3<TResult> {
    @NonNull
    public final CompletionSource<TContinuationResult> completionSource;
    @NonNull
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    @NonNull
    public final Executor executor;

    public TaskContinuation(@NonNull Executor executor, @NonNull SuccessContinuation<TResult, TContinuationResult> continuation, @NonNull CompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    public static SuccessContinuation getContinuation(TaskContinuation taskContinuation) {
        return taskContinuation.continuation;
    }

    @Override
    public final void cancel() {
        // Always throws; cancellation reaches the completion source only through onCanceled.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // Completion is handled on the executor rather than on the calling thread; the runnable
        // receives both this object and the task.
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onCanceled() {
        this.completionSource.setCanceled();
    }

    @Override
    public final void onError(@NonNull Exception exception) {
        this.completionSource.setException(exception);
    }

    @Override
    public final void onResult(TContinuationResult result) {
        this.completionSource.setResult(result);
    }
}
