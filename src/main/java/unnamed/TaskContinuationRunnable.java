/*
 * Runs a continuation on a completed task and links the owning task's outcome to the Task that the
 * continuation returns. An exception from the continuation fails the owner's task source at once.
 * A null result fails the owner with a NullPointerException. Otherwise the owner waits on the
 * returned task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public final class TaskContinuationRunnable implements Runnable {
    public final ContinuationTask2 task;
    public final Task continuation;

    public TaskContinuationRunnable(ContinuationTask2 task, Task continuation) {
        this.task = task;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        Task task1;
        try {
            task1 = (Task) ContinuationTask2.getContinuation(this.task).then(this.continuation);
        } catch (WrappedRuntimeException2 wrapped) {
            // Unwraps so the task fails with the original exception; a cause that is an Error or
            // null keeps the wrapper instead.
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
        if (task1 == null) {
            this.task.onError(new NullPointerException("Continuation returned null"));
            return;
        }
        // The owning task gets the success, failure and cancellation callbacks of the returned task,
        // all on this executor.
        Executor executor = TaskExecutors.executor;
        // The owning task gets the success, failure and cancel callbacks of the returned task on
        // the shared executor. The owner itself is the cancel listener, so it must implement that
        // callback.
        task1.addOnSuccessListener(executor, this.task::onResult);
        task1.addOnFailureListener(executor, this.task::onError);
        task1.addOnCanceledListener(executor, this.task);
    }
}
