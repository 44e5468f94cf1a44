package unnamed;

import com.google.android.gms.tasks.Task;
import androidx.collection.ArrayMap;
import android.util.Log;
import android.util.Pair;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Keeps one in-flight task per (senderId, defaultSubtypeKey) pair, so callers with the same pair
 * share it.
 */
public final class RequestDeduplicator {
    @GuardedBy("this")
    public final Map<Pair<String, String>, Task<Describable>> pendingRequests = new ArrayMap<>();
    public final Executor executor;

    public RequestDeduplicator(Executor executor) {
        this.executor = executor;
    }

    // Drops a finished request so that the next call starts a new one
    public final Task removeRequest(Pair pair, Task task) throws Exception {
        // Uses the same monitor as getOrStartRequest, so a removal never interleaves with a
        // lookup. The task is returned unchanged.
        synchronized (this) {
            pendingRequests.remove(pair);
            return task;
        }
    }

    public final synchronized Task<Describable> getOrStartRequest(String senderId, String defaultSubtypeKey, RequestStarter starter) {
        Pair<String, String> pair = new Pair<>(senderId, defaultSubtypeKey);
        Task<Describable> existingRequest = pendingRequests.get(pair);
        // A request for this pair is already running, so return it instead of starting another.
        if (existingRequest != null) {
            if (Log.isLoggable("FirebaseInstanceId", 3)) {
                String requestString = String.valueOf(pair);
                // 29 is the length of "Joining ongoing request for: ".
                int capacity = String.valueOf(requestString).length() + 29;
                Log.d("FirebaseInstanceId",
                        new StringBuilder(capacity).append("Joining ongoing request for: ").append(requestString).toString());
            }
            return existingRequest;
        }
        if (Log.isLoggable("FirebaseInstanceId", 3)) {
            String requestString = String.valueOf(pair);
            // 24 is the length of "Making new request for: ".
            int capacity = String.valueOf(requestString).length() + 24;
            Log.d("FirebaseInstanceId",
                    new StringBuilder(capacity).append("Making new request for: ").append(requestString).toString());
        }
        // The callback gets this and pair so the entry can be dropped through removeRequest once
        // the task is done.
        Task newRequest = starter.start().continueWithTask(executor, new PairedCallback(this, pair));
        // Stores the chained task, so later callers share the same completion handling.
        pendingRequests.put(pair, newRequest);
        return newRequest;
    }
}
