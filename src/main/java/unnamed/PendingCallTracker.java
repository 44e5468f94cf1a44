/*
 * Tracks outstanding Google Play services calls, both pending results and task sources, so they
 * can be failed together. Each call is stored with a flag in a synchronized WeakHashMap, whose
 * entries can disappear once the call object is otherwise unreferenced. Each call also gets a
 * completion listener built with this tracker. cancelTracked fails the flagged calls, or all of
 * them when forced, and cancelAll and forceCancelAll are its two preset uses.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zadc;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingCallTracker {
    public final Map<BasePendingResult<?>, Boolean> pendingResults;
    public final Map<TaskCompletionSource<?>, Boolean> pendingTasks;

public PendingCallTracker() {
        // Each single call on these maps is synchronized, but iterating either map needs a lock on
        // the map itself.
        this.pendingResults = Collections.synchronizedMap(new WeakHashMap());
        this.pendingTasks = Collections.synchronizedMap(new WeakHashMap());
    }

    public static Map getPendingResults(PendingCallTracker pendingCallTracker) {
        return pendingCallTracker.pendingResults;
    }

    public static Map getPendingTasks(PendingCallTracker pendingCallTracker) {
        return pendingCallTracker.pendingTasks;
    }

    /**
     * The flag decides whether a non-forced cancelTracked fails this result. The listener receives
     * this tracker and the result.
     */
    public final void trackResult(BasePendingResult<? extends StatusProvider> basePendingResult, boolean z) {
        this.pendingResults.put(basePendingResult, Boolean.valueOf(z));
        basePendingResult.addStatusListener(new ResultRemovalListener(this, basePendingResult));
    }

    public final <TResult> void trackTask(TaskCompletionSource<TResult> taskCompletionSource, boolean z) {
        this.pendingTasks.put(taskCompletionSource, Boolean.valueOf(z));
        taskCompletionSource.getTask().addOnCompleteListener(new CallbackUnregistrar(this, taskCompletionSource));
    }

    // Fails the tracked calls; unless forced, only those tracked with the flag set.
    public final void cancelTracked(boolean force, Status status) {
        HashMap results;
        synchronized (this.pendingResults) {
            // The maps are copied under their own locks, so the loops below never iterate the live
            // maps. Changes made to the live maps while calls fail do not disturb the loops.
            results = new HashMap(this.pendingResults);
        }
        HashMap tasks;
        synchronized (this.pendingTasks) {
            tasks = new HashMap(this.pendingTasks);
        }
        // Example: a result tracked with false and a task tracked with true. With force false only
        // the task fails, and with force true both fail.
        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            if (force || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) tasks.entrySet()) {
            if (force || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).setException(new ServiceStatusException(status));
            }
        }
    }

    /**
     * True while either map still holds an entry.
     */
    public final boolean hasPending() {
        return !this.pendingResults.isEmpty() || !this.pendingTasks.isEmpty();
    }

    public final void cancelAll() {
        // The library's sign-out status: code 4, "Sign-out occurred while this API call was in progress."
        cancelTracked(false, GoogleApiManager.zaa);
    }

    public final void forceCancelAll() {
        // The library's connection-lost status: code 8, "The connection to Google Play services was lost".
        cancelTracked(true, zadc.zaa);
    }
}
