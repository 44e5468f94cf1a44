package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Passes the task result to the owner's listener
 * (helper Runnable object)
 */
public final class ResultNotifier2 implements Runnable {

    public final CompleteTaskListener owner;
    public final Task result;

    /**
     * Constructor
     *
     * @param asyncTask Owner object holding the listener
     * @param result    Result to be sent to listener
     */
    public ResultNotifier2(CompleteTaskListener asyncTask, Task result) {
        owner = asyncTask;
        this.result = result;
    }

    @Override
    public final void run() {
        // The null check and the call both happen while the owner's lock is held; with no listener
        // the result is dropped.
        synchronized (CompleteTaskListener.getLock(owner)) {
            if (CompleteTaskListener.getListener(owner) != null) {
                CompleteTaskListener.getListener(owner).onResult(result.getResult());
            }
        }
    }
}
