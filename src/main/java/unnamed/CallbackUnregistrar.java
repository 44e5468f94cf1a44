/*
 * Completion listener that drops one TaskCompletionSource from a PendingCallTracker's pending set
 * once the task it is attached to finishes.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import androidx.annotation.NonNull;

/**
 * Listener that removes the callback from the tracker's pending set once the task completes.
 */
public final class CallbackUnregistrar implements OnCompleteListener {
    public final PendingCallTracker manager;
    public final TaskCompletionSource listener;

    public CallbackUnregistrar(PendingCallTracker manager, TaskCompletionSource listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task result) {
        // The task's result is never inspected, so the source is removed on success, failure and
        // cancellation alike.
        PendingCallTracker.getPendingTasks(manager).remove(listener);
    }
}
