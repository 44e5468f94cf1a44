package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.work.WorkInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/** Runnable for cancelling work. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class CancelWorkRunnable implements Runnable {

    /**
     * Completion signal for callers. run() dispatches exactly one state to it, either success or
     * failure.
     */
    public final StateHolder operation = new StateHolder();

    /**
     * Creates a {@link CancelWorkRunnable} to cancel work with a given id.
     *
     * @param workManager The {@link WorkManagerHandle} used to cancel work.
     * @param id          The {@link UUID} to cancel.
     * @return A {@link CancelWorkRunnable} that can cancel {@link UUID}s.
     */
    public static CancelWorkRunnable cancelById(
            @NonNull final UUID id,
            @NonNull final WorkManagerImpl workManager) {

        return new CancelWorkRunnable() {
            @WorkerThread
            @Override
            public void performWork() {
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                // All cancellations for this id share one transaction, so a failure partway leaves
                // nothing half-cancelled.
                workDatabase.beginTransaction();
                try {
                    cancelWorkForId(workManager, id.toString());
                    workDatabase.setTransactionSuccessful();
                } finally {
                    // Without setTransactionSuccessful, endTransaction rolls back. That happens on
                    // any exception thrown from cancelWorkForId.
                    workDatabase.endTransaction();
                }
                // Rescheduling runs only after the transaction has ended, and an exception earlier
                // skips it.
                rescheduleEligible(workManager);
            }
        };
    }

    /**
     * Creates a {@link CancelWorkRunnable} to cancel all unfinished work for a given name.
     *
     * @param workManager    The {@link WorkManagerHandle} used to cancel work.
     * @param tag            The name of the work to cancel.
     * @param allowReschedule Indicates if the runnable can reschedule eligible work.
     * @return A {@link CancelWorkRunnable} that can cancel work by name.
     */
    public static CancelWorkRunnable cancelByName(
            @NonNull final String tag,
            @NonNull final WorkManagerImpl workManager,
            final boolean allowReschedule) {

        return new CancelWorkRunnable() {

            @WorkerThread
            @Override
            public void performWork() {
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    WorkSpecDao dao = workDatabase.workSpecDao();
                    // Every unfinished id under this name is cancelled. An empty result commits an
                    // empty transaction.
                    for (String name : dao.getUnfinishedWorkWithName(tag)) {
                        cancelWorkForId(workManager, name);
                    }
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // When false, nothing is rescheduled after the cancellation.
                if (allowReschedule) {
                    rescheduleEligible(workManager);
                }
            }
        };
    }

    /**
     * Cancel work for a given {@code workSpecId}.
     *
     * @param workManager The {@link WorkManagerHandle} used to cancel work.
     * @param workSpecId  The WorkSpec Id to cancel.
     */
    public void cancelWorkForId(WorkManagerImpl workManager, String workSpecId) {

        // Cancel all the dependent work.
        final WorkDatabase workDatabase = workManager.getWorkDatabase();
        // Stored states change before the processor and the schedulers are told about this id.
        cancelDependents(workDatabase, workSpecId);
        final Processor processor = workManager.getProcessor();

        processor.stopAndCancelWork(workSpecId);

        // Inform all schedulers.
        List<Scheduler> schedulers = workManager.getSchedulers();
        for (Scheduler scheduler : schedulers) {
            // Each registered scheduler receives the cancel for this id.
            scheduler.cancel(workSpecId);
        }
    }

    /**
     * @return The {@link OperationResult} to determine when the {@link CancelWorkRunnable} has
     * completed.
     */
    public OperationResult getOperation() {
        return operation;
    }

    /**
     * Cancels the given work and, walking through its dependents, every dependent work
     * that has neither succeeded nor failed.
     *
     * @param workDatabase The {@link WorkDatabase} to use.
     * @param workSpecId   The WorkSpec id to cancel.
     */
    public final void cancelDependents(WorkDatabase workDatabase, String workSpecId) {

        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();

        Queue<String> workSpecIdsToCancel = new LinkedList<>();
        workSpecIdsToCancel.add(workSpecId);

        // Breadth-first walk over dependents with no visited set. The dependency graph is expected
        // to have no cycles, and an id reachable by two paths is visited twice.
        while (!workSpecIdsToCancel.isEmpty()) {
            String id = workSpecIdsToCancel.remove();
            WorkInfo.State state = workSpecDao.getState(id);

            // Succeeded and failed work keep their state. Every other state becomes CANCELLED.
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setState(WorkInfo.State.CANCELLED, id);
            }
            // Dependents are still walked when this id had already finished.
            workSpecIdsToCancel.addAll(dependencyDao.getDependentWorkIds(id));
        }
    }

    /**
     * Allows the cancel work runnable to reschedule any eligible work after cancellation.
     *
     * @param workManager The {@link WorkManagerHandle} used to cancel work.
     */
    public void rescheduleEligible(WorkManagerImpl workManager) {
        Schedulers.schedule(
                workManager.getConfiguration(),
                workManager.getWorkDatabase(),
                workManager.getSchedulers());
    }

    /**
     * Must be implemented by a subclass.
     */
    public abstract void performWork();

    @Override
    public void run() {
        // Any Throwable, including Errors, becomes a Failure state instead of leaving run().
        try {
            performWork();
            operation.dispatchState(OperationResult.SUCCESS);
        } catch (Throwable throwable) {
            operation.dispatchState(new OperationResult.State.Failure(throwable));
        }
    }
}
