/*
 * Applies a continuation to a finished task and settles the continuation task's completion source
 * with one outcome. It is cancelled when the input task was cancelled, gets an exception when the
 * continuation throws, and otherwise gets the continuation's result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskRunnable implements Runnable {
    public final Task request;
    public final ContinuationTask continuationTask;

    public TaskRunnable(ContinuationTask continuationTask, Task completedTask) {
        this.continuationTask = continuationTask;
        this.request = completedTask;
    }

    @Override
    public final void run() {
        Object result;
        if (this.request.isCanceled()) {
            ContinuationTask.getCompletionSource(this.continuationTask).trySetCancelled();
            return;
        }
        try {
            result = ContinuationTask.getContinuation(this.continuationTask).then(this.request);
        } catch (WrappedRuntimeException2 e) {
            // A WrappedRuntimeException2 is unwrapped when its cause is an Exception, so the
            // completion source sees the original failure; otherwise the wrapper itself is
            // delivered.
            if (e.getCause() instanceof Exception) {
                ContinuationTask.getCompletionSource(this.continuationTask).trySetException((Exception) e.getCause());
                return;
            } else {
                ContinuationTask.getCompletionSource(this.continuationTask).trySetException(e);
                return;
            }
        } catch (Exception e2) {
            ContinuationTask.getCompletionSource(this.continuationTask).trySetException(e2);
            return;
        }
        ContinuationTask.getCompletionSource(this.continuationTask).trySetResult(result);
    }
}
