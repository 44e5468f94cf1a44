package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs a continuation, then chains the task it returns back into the owning task.
 */
public final class TaskContinuationRunnable implements Runnable {
    public final ContinuationTask2 task;
    public final CompletedTask continuation;

    public TaskContinuationRunnable(ContinuationTask2 task, CompletedTask continuation) {
        this.task = task;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        CompletedTask task1;
        try {
            task1 = (CompletedTask) ContinuationTask2.getContinuation(this.task).setResult(this.continuation);
        } catch (WrappedRuntimeException2 wrapped) {
            // Only Exception causes are unwrapped. Any other cause fails the task with the wrapper
            // itself.
            if (wrapped.getCause() instanceof Exception) {
                ContinuationTask2.getTaskSource(this.task).setException((Exception) wrapped.getCause());
            } else {
                ContinuationTask2.getTaskSource(this.task).setException(wrapped);
            }
            return;
        } catch (Exception e2) {
            ContinuationTask2.getTaskSource(this.task).setException(e2);
            return;
        }
        // A null result fails the task with a NullPointerException, so it does not wait forever.
        if (task1 == null) {
            this.task.onError(new NullPointerException("Continuation returned null"));
            return;
        }
        // The owning task gets the success, failure and completion callbacks of the returned task,
        // all on this executor.
        Executor executor = TaskExecutors.executor;
        task1.addOnSuccessListener(executor, this.task);
        task1.addOnFailureListener(executor, this.task);
        task1.addOnCompleteListener(executor, this.task);
    }
}
