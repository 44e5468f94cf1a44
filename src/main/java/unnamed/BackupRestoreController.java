/*
 * Runs settings backup and restore as background OperationTasks started by BackupCommands
 * handlers. It reports each result as a TaskQueueAdapter event, an EventForwarder2 log entry and
 * analytics. Both operations are scheduled under the same lazily created task key. A restore that
 * succeeds before isEnabledByFlag is true leaves a stored flag, and onPrepare later turns that
 * flag into the success event and the analytics call.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;

import com.quanorix.framework.commands.Handler;

public class BackupRestoreController extends AbstractFeatureHandler {

    public OperationTask operationTask;

    /**
     * onBackupPasswordEntered passes a non-blank second argument only after a successful write,
     * and only then are the log entry and analytics sent; an empty one skips them.
     */
    private void saveBackupResult(String fileName, String error) {

        if (!StringUtils2.isBlank(error)) {
            getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.BACKUP_SETTINGS_SUCCESS);
            EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
            ListEntry listEntry = new ListEntry(LogEventType.BACKUP_SUCCESS);
            listEntry.setTitle(fileName);
            forwarder.handleEvent(listEntry);
        }
        // Sent after any log entry, whichever branch ran.
        getViewModel2(TaskQueueAdapter.class).isAllowed(BackupEvents.backupResult, error);
    }

    /**
     * A null result and a result with no entries are both treated as failure: restoreResult FALSE
     * is sent and stored settings are left alone. On success, a file with 12 entries gives a
     * RESTORE_SUCCESS entry with count 12.
     */
    private void handleRestoreResult(Uri uri, RestoredSettings result) {
        if (result != null && !result.getEntries().isEmpty()) {
            String fileName = getFileName(uri);

            EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
            ListEntry listEntry = new ListEntry(LogEventType.RESTORE_SUCCESS);
            listEntry.setTitle(fileName);
            listEntry.setCount(result.getEntries().size());
            forwarder.handleEvent(listEntry);

            // Entries are stored before restoreResult TRUE is sent, so a listener that reads
            // settings on that event sees the restored values.
            getViewModel2(PropertyStoreAdapter.class).putAll(result.getEntries());
            getViewModel2(TaskQueueAdapter.class).isAllowed(BackupEvents.restoreResult, Boolean.TRUE);
            // Before the startup wizard is completed, success is kept in a stored flag so onPrepare
            // can report it and send analytics later. Otherwise analytics fires now.
            if (!isEnabledByFlag()) {
                getViewModel2(PropertyStoreAdapter.class).put(AppSettings.restoreSettingsSuccess, Boolean.TRUE);
                getViewModel2(TaskQueueAdapter.class).enqueue(LockEvents.restoreCompleted);
            } else {
                getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.RESTORE_SETTINGS_SUCCESS);
            }
        } else {
            getViewModel2(TaskQueueAdapter.class).isAllowed(BackupEvents.restoreResult, Boolean.FALSE);
        }
    }

    /**
     * Replays a success recorded before the wizard finished. It sends restoreResult TRUE, then
     * resets the flag so the replay happens once, then tracks analytics.
     */
    @Override
    public void onPrepare() {
        if (getViewModel2(PropertyStoreAdapter.class).get(AppSettings.restoreSettingsSuccess)) {
            getViewModel2(TaskQueueAdapter.class).isAllowed(BackupEvents.restoreResult, Boolean.TRUE);
            getViewModel2(PropertyStoreAdapter.class).reset(AppSettings.restoreSettingsSuccess);
            getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.RESTORE_SETTINGS_SUCCESS);
        }
    }

    /**
     * Uses the provider's DISPLAY_NAME column. It falls back to the URI path when the cursor is
     * null, lacks that column, is empty or holds a null name. Uri.getPath can itself return null.
     * The cursor is closed whenever the query returned one.
     */
    public final String getFileName(@NonNull Uri returnUri) {
        Cursor returnCursor =
            getApplicationContext().getContentResolver().query(returnUri, null, null, null, null);
        String fileName = null;
        if (returnCursor != null) {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (nameIndex >= 0 && returnCursor.moveToFirst()) {
                fileName = returnCursor.getString(nameIndex);
            }
            returnCursor.close();
        }
        if (fileName == null) {
            fileName = returnUri.getPath();
        }
        return fileName;
    }

    /**
     * Created on first use and then reused, so backups and restores share one OperationTask key.
     */
    public final OperationTask getTaskKey() {
        if (operationTask == null) {
            operationTask = new OperationTask(this.getClass());
        }
        return operationTask;
    }

    /**
     * compute calls FileUtils.writeText with the password and the backup JSON, and returns the
     * password on success or an empty string on failure. The listener passes that result to
     * saveBackupResult as the second argument.
     */
    @Handler(declaredIn = BackupCommands.class, key = "${482}")
    public void onBackupPasswordEntered(final String password) {

        OperationTask.Builder<String> taskBuilder = new OperationTask.Builder<String>() {

            @Override
            public String compute() {
                return FileUtils.writeText(password, BackupHelper.buildBackupJson()) ? password : "";
            }
        };

        taskBuilder.setResultListener(fileName -> {
            saveBackupResult(password, fileName);
        });

        getViewModel2(TaskScheduler2.class).schedule(getTaskKey(), taskBuilder);
    }

    /**
     * A null uri schedules nothing and posts noFileSelected. Otherwise the file is read and parsed
     * in compute, and the result listener then handles it with the same uri.
     */
    @Handler(declaredIn = BackupCommands.class, key = "${481}")
    public void onRestoreFileSelected(Uri uri) {
        if (uri != null) {
            OperationTask.Builder<RestoredSettings> taskBuilder = new OperationTask.Builder<RestoredSettings>() {

                @Override
                public RestoredSettings compute() {
                    return RestoredSettings.parse(BackupHelper.readUriText(uri));
                }
            };

            taskBuilder.setResultListener(result -> {
                handleRestoreResult(uri, result);
            });

            getViewModel2(TaskScheduler2.class).schedule(getTaskKey(), taskBuilder);
        } else {
            EventBus3.post(BackupEvents.noFileSelected);
        }
    }
}
