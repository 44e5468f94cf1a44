/*
 * Coordinates quarantine and restore work by turning bus events into coded TaskMessages, which
 * TaskScheduler2 runs on one lazily created QuarantineHandler. The handler replies through
 * handleMessage: command replies go to handleCommandMessage and result replies to
 * handleResultMessage. These publish quarantine items and counts, remove finished application
 * packages, and queue failure reports whose reason comes from file checks. resultsPending drives a
 * three-minute polling loop through scheduleCheck and checkPending, which starts with the code 10
 * message sent from onPrepare.
 */
package unnamed;

import android.os.Build;

import com.quanorix.framework.commands.Handler;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class QuarantineRestoreController extends AbstractFeatureHandler {

    /**
     * Created on the first sendMessage and reused afterwards; its listener is the only path into
     * handleMessage.
     */
    public QuarantineHandler handler;

    public boolean resultsPending = false;

    /**
     * Holds application entries from scan results until onItemRemoved matches their package name.
     */
    public List<RecordItem> pendingItems = new LinkedList();

    public void sendMessage(TaskMessage taskMessage) {
        if (this.handler == null) {
            QuarantineHandler quarantineHandler = new QuarantineHandler();
            this.handler = quarantineHandler;
            quarantineHandler.setListener((type, data) -> handleMessage(type, data));
        }
        getComponent(TaskScheduler2.class).schedule(this.handler, taskMessage);
    }

    public final void addPendingItems(List<RecordItem> list) {
        for (RecordItem scanRequest : list) {
            if (scanRequest.isApplication()) {
                this.pendingItems.add(scanRequest);
            }
        }
    }

    public final boolean isQuarantinePath(String filePath) {
        // Delegates to StorageUtils.isFileTooLarge with the primary quarantine path as the target;
        // callers read a true result as a full quarantine.
        return StorageUtils.isFileTooLarge(filePath, QuarantinePaths.getPrimaryQuarantinePath());
    }

    @Handler(declaredIn = ValueConverters.class, key = "${450}")
    public void onScanStarted(ExecutableTask scheduledTask) {
        sendMessage(new TaskMessage(4, null));
    }

    @Handler(declaredIn = ValueConverters.class, key = "${447}")
    public void onScanResults(List<RecordItem> list) {
        addPendingItems(list);
        sendMessage(new TaskMessage(9, list));
        // Marks results as outstanding. checkPending keeps rescheduling while this is true, and
        // code 2 or code 9 replies clear it.
        this.resultsPending = true;
    }

    public final void processFinishedItems(List<RecordItem> list) {
        for (RecordItem scanRequest : list) {
            if (scanRequest.isApplication()) {
                // Only application entries map to installed packages, so only they are removed
                // through AppPackageHelper.
                getPresenter(AppPackageHelper.class).removePackage(scanRequest.getPackageName());
            }
        }
        // Every finished batch re-arms the three-minute check.
        scheduleCheck();
    }

    @Handler(declaredIn = AppEvents2.class, key = "${1519}")
    public void onDetectionResult(AppPackage appPackage) {
        if (appPackage != null) {
            sendMessage(new TaskMessage(8, appPackage));
        }
    }

    @Handler(declaredIn = AppEvents2.class, key = "${1521}")
    public void onItemRemoved(String removedPackageName) {
        for (RecordItem scanRequest : this.pendingItems) {
            String packageName = scanRequest.getPackageName();
            // Blank package names are skipped, so a blank removed name never matches.
            if (!StringUtils2.isBlank(packageName) && packageName.equals(removedPackageName)) {
                sendMessage(new TaskMessage(7, new RecordItem(scanRequest)));
                this.pendingItems.remove(scanRequest);
                // The method must return right after the removal, because continuing the for-each
                // over the LinkedList after remove would throw ConcurrentModificationException.
                // Only the first matching entry is handled.
                return;
            }
        }
    }

    public final void checkPending() {
        if (this.resultsPending) {
            // While results are outstanding, this waits another 180000 ms (three minutes);
            // otherwise it sends code 10.
            scheduleCheck();
        } else {
            sendMessage(new TaskMessage(10, null));
        }
    }

    public final void handleResultMessage(TaskMessage taskMessage, Object data) {
        int code = taskMessage.getCode();
        // Result code 1 carries a single failed entry, and a null payload reports nothing.
        if (code == 1) {
            if (taskMessage.getData() != null) {
                reportQuarantineFailure((RecordItem) taskMessage.getData());
            }
        } else if (code == 2) {
            this.resultsPending = false;
            List<StringPair> list = (List) taskMessage.getData();
            if (list != null) {
                for (StringPair quarantineEntry : list) {
                    reportRestoreFailure(quarantineEntry);
                }
            }
            // This runs even when the failure list is null, and the check is then re-armed.
            getCoreComponent().enqueue(ValueConverters.command2);
            scheduleCheck();
        } else if (code == 9) {
            this.resultsPending = false;
            List<RecordItem> failedItems = (List) taskMessage.getData();
            if (failedItems != null) {
                for (RecordItem scanRequest : failedItems) {
                    // Application entries are reported as backup failures and other entries as
                    // quarantine failures, each with its own reason lookup.
                    if (scanRequest.isApplication()) {
                        reportBackupFailure(scanRequest);
                    } else {
                        reportQuarantineFailure(scanRequest);
                    }
                }
            }
            // The finished list comes from getResult, separate from the failed list in getData.
            processFinishedItems((List) taskMessage.getResult());
        }
    }

    public final void handleCommandMessage(TaskMessage taskMessage) {
        boolean notifyChange = false;
        int code = taskMessage.getCode();
        // Codes 1, 7 and 8 trigger a fresh code 4 request, whose reply publishes the quarantine
        // items.
        if (code == 1 || code == 7 || code == 8) {
            sendMessage(new TaskMessage(4, null));
            notifyChange = true;
        } else if (code == 2) {
            this.resultsPending = false;
            scheduleCheck();
            notifyChange = true;
        } else if (code == 4) {
            getCoreComponent().publish(ProtectionSettings2.quarantineItems, (List) taskMessage.getData());
        } else if (code == 5) {
            getCoreComponent().publish(ProtectionSettings2.quarantineCount, (Integer) taskMessage.getData());
        } else if (code == 9) {
            processFinishedItems((List) taskMessage.getResult());
            this.resultsPending = false;
            notifyChange = true;
        }
        // Codes 1, 2, 7, 8 and 9 post emptySettingFive; codes 4 and 5 only publish values.
        if (notifyChange) {
            EventBus3.post(AppEvents2.emptySettingFive);
        }
    }

    public final void scheduleCheck() {
        // The check is posted on the main thread after 180000 ms, and each call adds another
        // pending check.
        MainThreadExecutor.getInstance().postDelayed(new Task() {
            @Override
            public void run() {
                QuarantineRestoreController.this.checkPending();
            }
        }, 180000L);
    }

    @Handler(declaredIn = ValueConverters.class, key = "${448}")
    public void onRestoreRequested(List<StringPair> list) {
        sendMessage(new TaskMessage(3, list));
    }

    @Handler(declaredIn = ValueConverters.class, key = "${449}")
    public void onRestoreDone(List<StringPair> list) {
        sendMessage(new TaskMessage(2, list));
    }

    @Handler(declaredIn = ValueConverters.class, key = "${451}")
    public void onScanFinished(ExecutableTask scheduledTask) {
        sendMessage(new TaskMessage(5, null));
    }

    public final void reportBackupFailure(RecordItem scanRequest) {
        SourcedValue sourcedValue = new SourcedValue(FileOperationError.QUARANTINE_BACKUP_APPLICATION_FAILED_UNKNOWN_REASON, scanRequest.getDisplayName());
        AppPackage packageByName = getPresenter(AppPackageHelper.class).getPackageByName(scanRequest.getPackageName());
        // The reason changes only when the installed package is found and its path check returns
        // true; otherwise it stays unknown.
        if (packageByName != null && isQuarantinePath(packageByName.getPrimaryText())) {
            sourcedValue.setSource(FileOperationError.QUARANTINE_BACKUP_APPLICATION_FAILED_FULL_QUARANTINE);
        }
        getCoreComponent().enqueueWith(BaseKeys.fileOperationFailed, sourcedValue);
    }

    public final void reportQuarantineFailure(RecordItem scanRequest) {
        SourcedValue sourcedValue = new SourcedValue(FileOperationError.QUARANTINE_FILE_FAILED_UNKNOWN_REASON, scanRequest.getDisplayName());
        // The checks run in order and the first match sets the reason; path exclusion is tested
        // only from KitKat on.
        if (isQuarantinePath(scanRequest.getPath())) {
            sourcedValue.setSource(FileOperationError.QUARANTINE_FILE_FAILED_FULL_QUARANTINE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && StorageUtils.isPathExcluded(getEnvironment(), scanRequest.getPath())) {
            sourcedValue.setSource(FileOperationError.QUARANTINE_FILE_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT);
        }
        getCoreComponent().enqueueWith(BaseKeys.fileOperationFailed, sourcedValue);
    }

    public final void reportRestoreFailure(StringPair quarantineEntry) {
        SourcedValue sourcedValue = new SourcedValue(FileOperationError.RESTORATION_FAILED_UNKNOWN_REASON, quarantineEntry.getSecond());
        // The first match wins: getFirst too large for the folder of getSecond, a file already at
        // getSecond, excluded storage on KitKat and later, then a missing parent folder. With none
        // of these the reason stays unknown.
        if (StorageUtils.isFileTooLarge(quarantineEntry.getFirst(), new File(quarantineEntry.getSecond()).getParent())) {
            sourcedValue.setSource(FileOperationError.RESTORATION_FAILED_NOT_ENOUGH_MEMORY);
        } else if (FileUtils.exists(quarantineEntry.getSecond())) {
            sourcedValue.setSource(FileOperationError.RESTORATION_FAILED_FILE_WITH_SAME_NAME_ALREADY_EXISTS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && StorageUtils.isPathExcluded(getEnvironment(), quarantineEntry.getSecond())) {
            sourcedValue.setSource(FileOperationError.RESTORATION_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT);
        } else {
            File parentFile = new File(quarantineEntry.getSecond()).getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                sourcedValue.setSource(FileOperationError.RESTORATION_FAILED_EXTERNAL_MEMORY_NOT_MOUNTED);
            }
        }
        getCoreComponent().enqueueWith(BaseKeys.fileOperationFailed, sourcedValue);
    }

    private void handleMessage(int type, Object data) {
        TaskMessage taskMessage = (TaskMessage) data;
        // data itself is the TaskMessage. Type 0 carries command replies and type 1 result
        // replies; other types are ignored.
        if (type == 0) {
            handleCommandMessage(taskMessage);
        } else if (1 == type) {
            handleResultMessage(taskMessage, data);
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Starts the cycle: code 10 goes out at once, without the three-minute wait.
        sendMessage(new TaskMessage(10, null));
    }
}
