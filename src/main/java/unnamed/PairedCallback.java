/*
 * When the task completes, asks the owning RequestDeduplicator to remove the request stored under
 * this pair, then returns the same task.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class PairedCallback implements Continuation {
    public final RequestDeduplicator owner;
    public final Pair pair;

    public PairedCallback(RequestDeduplicator requestDeduplicator, Pair pair) {
        this.owner = requestDeduplicator;
        this.pair = pair;
    }

    @Override
    public final Object then(Task task) throws Exception {
        this.owner.removeRequest(pair, task);
        return task;
    }
}
