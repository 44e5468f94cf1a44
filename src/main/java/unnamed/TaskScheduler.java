package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Collections;
import java.util.List;

/**
 * Abstract scheduler. The shared instance comes from getInstance, and the constructor is limited
 * to the library group.
 */
public abstract class TaskScheduler {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public TaskScheduler() {
    }

    /**
     * Gets the shared instance of the {@link TaskScheduler}.
     *
     * @param context The context used to obtain the instance
     * @return The shared {@link TaskScheduler} instance
     */
    @NonNull
    public static TaskScheduler getInstance(@NonNull Context context) {
        // The shared instance and initialize both go through WorkManagerHandle.
        return WorkManagerHandle.getInstance(context);
    }

    /**
     * Initializes the shared {@link TaskScheduler} with the given {@link Configuration2}.
     *
     * @param context A {@link Context} object for configuration purposes
     * @param configuration The {@link Configuration2} to use
     */
    public static void initialize(@NonNull Context context, @NonNull Configuration2 configuration) {
        WorkManagerHandle.initialize(context, configuration);
    }

    /**
     * Enqueues a single request.  This is equivalent to
     * {@link #enqueueWorkChain(String, ExistingPolicy, List)} with a list containing only one {@link WorkRequest}.
     *
     * @param uniqueWorkName The name under which the request is enqueued
     * @param existingWorkPolicy The {@link ExistingPolicy} to apply
     * @param work The {@link WorkRequest} to enqueue
     * @return An {@link OperationResult} for the request
     */
    @NonNull
    public OperationResult enqueueWork(
            @NonNull String uniqueWorkName,
            @NonNull ExistingPolicy existingWorkPolicy,
            @NonNull WorkRequest work) {
        // singletonList is immutable, so enqueueWorkChain must not modify the list it receives.
        // enqueueUniqueWork takes a ConflictPolicy and a one-time request instead.
        return enqueueWorkChain(uniqueWorkName, existingWorkPolicy, Collections.singletonList(work));
    }

    /**
     * Enqueues a list of {@link WorkRequest}s under the given name.
     *
     * @param uniqueWorkName The name under which the requests are enqueued
     * @param existingWorkPolicy The {@link ExistingPolicy} to apply
     * @param work The {@link WorkRequest}s to enqueue
     * @return An {@link OperationResult} for the request
     */
    @NonNull
    public abstract OperationResult enqueueWorkChain(
            @NonNull String uniqueWorkName,
            @NonNull ExistingPolicy existingWorkPolicy,
            @NonNull List<WorkRequest> work);

    /**
     * Enqueues a single {@link OneTimeWorkRequest} under the given name.
     *
     * @param uniqueWorkName The name under which the request is enqueued
     * @param existingWorkPolicy The {@link ConflictPolicy} to apply
     * @param work The {@link OneTimeWorkRequest} to enqueue
     * @return An {@link OperationResult} for the request
     */
    @NonNull
    public abstract OperationResult enqueueUniqueWork(
            @NonNull String uniqueWorkName,
            @NonNull ConflictPolicy existingWorkPolicy,
            @NonNull OneTimeWorkRequest work);
}
