/*
 * Stops one WorkManager work item by id inside a WorkDatabase transaction. With mStopInForeground
 * set it stops the foreground work. Otherwise it moves running, non-foreground work back to
 * ENQUEUED and then stops it through the Processor, logging the outcome at debug level.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class StopWorkRunnable implements Runnable {
    public static final String TAG = Logger.tagWithPrefix("StopWorkRunnable");
    public final boolean mStopInForeground;
    public final WorkManagerImpl mWorkManagerImpl;
    public final String mWorkSpecId;

    public StopWorkRunnable(@NonNull WorkManagerImpl workManagerImpl, @NonNull String workSpecId, boolean stopInForeground) {
        this.mWorkManagerImpl = workManagerImpl;
        this.mWorkSpecId = workSpecId;
        this.mStopInForeground = stopInForeground;
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean isStopped;
        WorkDatabase workDatabase = this.mWorkManagerImpl.getWorkDatabase();
        Processor processor = this.mWorkManagerImpl.getProcessor();
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        workDatabase.beginTransaction();
        try {
            // Read once at the start; only non-foreground work can have its state reset.
            boolean isForegroundWork = processor.isEnqueuedInForeground(this.mWorkSpecId);
            if (this.mStopInForeground) {
                isStopped = this.mWorkManagerImpl.getProcessor().stopForegroundWork(this.mWorkSpecId);
            } else {
                // Work that is foreground, or in any state other than RUNNING, keeps its stored
                // state; resetting to ENQUEUED lets the work be scheduled again.
                if (!isForegroundWork && workSpecDao.getState(this.mWorkSpecId) == WorkInfo.State.RUNNING) {
                    workSpecDao.setState(WorkInfo.State.ENQUEUED, this.mWorkSpecId);
                }
                // The returned boolean is only logged; run does nothing else with it.
                isStopped = this.mWorkManagerImpl.getProcessor().stopWork(this.mWorkSpecId);
            }
            Logger.get().debug(TAG, String.format("StopWorkRunnable for %s; Processor.stopWork = %s", this.mWorkSpecId, Boolean.valueOf(isStopped)));
            workDatabase.setTransactionSuccessful();
        } finally {
            // In finally, endTransaction() runs even when stopping throws, while setTransactionSuccessful() is reached only if every
            // step succeeds.
            workDatabase.endTransaction();
        }
    }
}
