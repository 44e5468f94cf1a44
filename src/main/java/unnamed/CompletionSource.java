package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A TaskCompletionSource whose task can also be cancelled (through its own cancellation token).
 */
public class CompletionSource<TResult> extends TaskCompletionSource<TResult> {
    public final CancellationTokenSource cancellation;

    public CompletionSource() {
        this(new CancellationTokenSource());
    }

    private CompletionSource(CancellationTokenSource cancellation) {
        super(cancellation.getToken());
        this.cancellation = cancellation;
    }

    /**
     * Cancels the task unless it has already completed.
     */
    public void setCanceled() {
        cancellation.cancel();
    }

    /**
     * @return whether this call requested the cancel of a task not yet complete (the task turns
     *     cancelled once the token's cancel reaches it)
     */
    public boolean trySetCancelled() {
        if (getTask().isComplete()) {
            return false;
        }
        cancellation.cancel();
        return true;
    }
}
