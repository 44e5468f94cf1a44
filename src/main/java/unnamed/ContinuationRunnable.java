package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

/**
 * Applies the continuation of a TaskContinuation to the result of a successful task and forwards
 * the result, failure or cancellation of the task it returns.
 */
public final class ContinuationRunnable implements Runnable {
    public final TaskContinuation owner;
    public final Task task;

    public ContinuationRunnable(TaskContinuation owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        Task next;
        try {
            next = TaskContinuation.getContinuation(owner).then(task.getResult());
        } catch (RuntimeExecutionException e) {
            // getResult wraps the task's own failure; that failure is what is passed on.
            owner.onError(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            return;
        } catch (CancellationException e) {
            owner.onCanceled();
            return;
        } catch (Exception e) {
            owner.onError(e);
            return;
        }
        if (next == null) {
            owner.onError(new NullPointerException("Continuation returned null"));
            return;
        }
        next.addOnSuccessListener(TaskExecutors.executor, owner::onResult);
        next.addOnFailureListener(TaskExecutors.executor, owner::onError);
        next.addOnCanceledListener(TaskExecutors.executor, owner::onCanceled);
    }
}
