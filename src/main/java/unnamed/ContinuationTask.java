/*
 * Completion listener that, when a task finishes, hands the task and itself to a TaskRunnable on
 * the given executor. The runnable reaches the continuation and its completion source through the
 * static accessors. cancel is not supported and always throws.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult> implements Task3<TResult>
{
	public final Executor executor;
	public final Continuation<TResult, TContinuationResult> continuation;
	public final CompletionSource<TContinuationResult> completionSource;

	public ContinuationTask(@NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation, @NonNull CompletionSource<TContinuationResult> completionSource) {
		this.executor = executor;
		this.continuation = continuation;
		this.completionSource = completionSource;
	}

	public static CompletionSource getCompletionSource(ContinuationTask task) {
		return task.completionSource;
	}

	public static Continuation getContinuation(ContinuationTask task) {
		return task.continuation;
	}

	@Override
	public final void onComplete(@NonNull Task<TResult> task) {
		// The continuation is not run inline; the executor decides on which thread the runnable
		// runs.
		this.executor.execute(new TaskRunnable(this, task));
	}

	@Override
	public final void cancel() {
		throw new UnsupportedOperationException();
	}
}
