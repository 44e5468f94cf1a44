package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Starts one request for RequestDeduplicator when no request for the same pair is in flight.
 */
public interface RequestStarter {
    /**
     * Starts the request and returns the task that completes with its result.
     */
    Task<Describable> start();
}
