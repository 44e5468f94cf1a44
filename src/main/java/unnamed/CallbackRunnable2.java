/*
 * Runnable that hands a finished Task's result to the owner's current listener. It reads and calls
 * the listener under the owner's lock, so a listener that is null at run time is skipped.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class CallbackRunnable2 implements Runnable {
    public final CompleteTaskListener owner;
    public final Task result;

    public CallbackRunnable2(CompleteTaskListener owner, Task result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (CompleteTaskListener.getLock(this.owner)) {
            if (CompleteTaskListener.getListener(this.owner) != null) {
                CompleteTaskListener.getListener(this.owner).onResult(this.result.getResult());
            }
        }
    }
}
