/*
 * Implements WorkManager's ProgressUpdater by writing WorkProgress rows into the WorkDatabase.
 * updateProgress returns a future at once, and the future is settled on the task executor's
 * background thread after the WorkSpec lookup.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.ProgressUpdater;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ServiceComponent implements ProgressUpdater {
    /**
     * Tag used for every log line from this updater.
     */
    public static final String TAG = "WorkProgressUpdater";

    public final WorkDatabase workDatabase;
    public final TaskExecutor taskExecutor;

    /**
     * The lifecycle parameter is the database used for every lookup and insert.
     */
    public ServiceComponent(@NonNull WorkDatabase lifecycle, @NonNull TaskExecutor taskExecutor) {
        this.workDatabase = lifecycle;
        this.taskExecutor = taskExecutor;
    }

    /**
     * Stores the progress of a running work item, on the background thread, in one transaction. A
     * work item that is no longer running keeps its last progress; an unknown one fails the future.
     */
    @NonNull
    @Override
    public ListenableFuture<Void> updateProgress(@NonNull Context context, @NonNull UUID id, @NonNull Data data) {
        SettableFuture<Void> future = SettableFuture.create();
        this.taskExecutor.executeOnBackgroundThread(() -> {
            String workSpecId = id.toString();
            Logger.get().debug(TAG, "Updating progress for " + id + " (" + data + ")");
            // The state check and the insert share one transaction. endTransaction in finally
            // closes it every time, and commits only when setTransactionSuccessful has run.
            this.workDatabase.beginTransaction();
            try {
                WorkSpec workSpec = this.workDatabase.workSpecDao().getWorkSpec(workSpecId);
                // A missing WorkSpec throws into the catch below, which logs the error, fails the
                // future with it and leaves the transaction uncommitted.
                if (workSpec == null) {
                    throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker"
                            + " signals completion of work by returning an instance of Result.");
                }
                // In any state other than RUNNING, the future still gets set(null) and the
                // transaction is committed, so the caller sees success.
                if (workSpec.state == WorkInfo.State.RUNNING) {
                    this.workDatabase.workProgressDao().insert(new WorkProgress(workSpecId, data));
                } else {
                    Logger.get().warning(TAG, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                }
                future.set(null);
                this.workDatabase.setTransactionSuccessful();
            } catch (Throwable throwable) {
                Logger.get().warning(TAG, "Error updating Worker progress", throwable);
                future.setException(throwable);
            } finally {
                this.workDatabase.endTransaction();
            }
        });
        return future;
    }

}
