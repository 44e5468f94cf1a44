package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks work constraints through a set of {@link ConstraintController}s and reports the results
 * to the listener. All updates are synchronized.
 */
public class ConstraintsTracker implements ConstraintController.Callback {

    /**
     * TAG for Logging class.
     */
    public static final String TAG = Logger.formatTag("WorkConstraintsTracker");

    /**
     * Guards every controller update and every callback delivery, so these never interleave.
     */
    public final Object lock;
    @Nullable
    public final PackageListener callback;
    public final ConstraintController<?>[] controllers;

    public ConstraintsTracker(
            @NonNull Context context,
            @NonNull TaskExecutor taskExecutor,
            @Nullable PackageListener callback) {
        // Controllers get the application context, not the one passed in.
        Context contextAppContext = context.getApplicationContext();
        this.callback = callback;
        // isUnconstrained checks in this order. The first controller that matches is the one
        // logged.
        this.controllers = new ConstraintController<?>[]{
                new PowerSaveCondition(contextAppContext, taskExecutor),
                new ProtectionStatusFilter(contextAppContext, taskExecutor),
                new FeatureEnabledLoader(contextAppContext, taskExecutor),
                new NetworkConnectedController(contextAppContext, taskExecutor),
                new NetworkJobFilter(contextAppContext, taskExecutor),
                new NotRoamingConstraintController(contextAppContext, taskExecutor),
                new NetworkMeteredController(contextAppContext, taskExecutor),
        };

        lock = new Object();
    }

    @Override
    public void onMatchesAdded(@NonNull List<String> unconstrained) {
        synchronized (lock) {
            // Only ids that no controller matches are passed on. An empty result is still
            // delivered.
            List<String> unconstrainedfinal = new ArrayList<>();
            for (String s : unconstrained) {
                if (isUnconstrained(s)) {
                    Logger.getInstance().debug(TAG, String.format("Constraints met for %s", s));
                    unconstrainedfinal.add(s);
                }
            }
            if (callback != null) {
                // Matches added by a controller are reported through onPackagesRemoved.
                // onMatchesRemoved reports through onPackagesAdded.
                callback.onPackagesRemoved(unconstrainedfinal);
            }
        }
    }

    @Override
    public void onMatchesRemoved(@NonNull List<String> workSpecIds) {
        synchronized (lock) {
            if (callback != null) {
                // Removed ids are forwarded as given, without checking them against the
                // controllers.
                callback.onPackagesAdded(workSpecIds);
            }
        }
    }

    /**
     * Checks if a work item is unconstrained across all {@link ConstraintController}s.
     *
     * @param workSpecId The work identifier to check constraints for.
     * @return {@code true} if all constraints are met.
     */
    public boolean isUnconstrained(@NonNull String workSpecId) {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                // One matching controller is enough to treat the item as constrained.
                if (controller.matches(workSpecId)) {
                    Logger.getInstance().debug(
                            TAG, String.format("Work %s constrained by %s", workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /*
    Iterates through all the constraints trackers and replaces the current workSpecs being
    tracked.  It is important to ensure that we only notify changes after all have been updated.
     */
    public void replaceWorkItems(@NonNull Iterable<ProtectionItem> workItems) {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                // Callbacks are detached first, so no controller reports while others still hold
                // the old items.
                controller.setCallback(null);
            }
            for (ConstraintController<?> controller : controllers) {
                controller.updateMatches(workItems);
            }
            for (ConstraintController<?> controller : controllers) {
                // Callbacks are reattached only after every controller has taken the new items.
                controller.setCallback(this);
            }
        }
    }

    /*
    Resets all the constraints trackers such that no work is being tracked.
    */
    public void stopAll() {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                // Callbacks stay attached here, unlike in replaceWorkItems.
                controller.clearMatches();
            }
        }
    }
}
