package unnamed;

import androidx.annotation.Nullable;

/**
 * This class implements {@link Runnable#run} for a future callback to wrap {@link Exception} correctly
 * into {@link TaskCompletionHelper}.
 */
public abstract class CallbackRunnable implements Runnable {
    /**
     * Null when built with the no-argument constructor; exceptions from execute are then dropped.
     */
    @Nullable public final TaskCompletionHelper<?> callback;

    /**
     * Creates a runnable.
     */
    public CallbackRunnable() {
        callback = null;
    }

    /**
     * Creates a runnable.
     * @param completionSource {@link TaskCompletionHelper} to set the exception to.
     */
    public CallbackRunnable(@Nullable TaskCompletionHelper<?> completionSource) {
        callback = completionSource;
    }

    /**
     * Overrides the method to run the code to execute.
     */
    public abstract void execute();

    /**
     * Returns the {@link TaskCompletionHelper}.
     * @return {@link TaskCompletionHelper}
     */
    @Nullable
    public final TaskCompletionHelper<?> getCallback() {
        return callback;
    }

    /**
     * Executes the runnable and wraps an exception thrown to the {@link TaskCompletionHelper}.
     */
    @Override
    public final void run() {
        // Only Exception is caught, so Errors still propagate. A caught exception goes to the
        // callback through trySetException and is never rethrown.
        try {
            execute();
        } catch (Exception ex) {
            if (callback != null) {
                callback.trySetException(ex);
            }
        }
    }
}
