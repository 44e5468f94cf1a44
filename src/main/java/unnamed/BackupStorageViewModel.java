/*
 * Forwards backup operations to TaskQueueAdapter as BackupCommands and exposes their outcomes to
 * the UI. The constructor registers this instance with the queue, and the @Handler methods receive
 * BackupEvents that carry a path and a flag, which are posted into two live values. getLastPath
 * and getSelectedUri return the result of an enqueued command through getResult. fileExists runs
 * locally by building the backup file path and checking it with java.io.File.
 */
package unnamed;

import android.Manifest;
import android.net.Uri;
import android.os.Environment;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.io.File;

public class BackupStorageViewModel extends ComponentBase implements EventSubscriber {

    public MutableLiveValue<String> pathData = new MutableLiveValue<>();

    public MutableLiveValue<Boolean> flagData = new MutableLiveValue<>();

    public BackupStorageViewModel() {
        // Registers as an event subscriber on the same queue the commands go through, which the
        // @Handler methods below depend on.
        getViewModel2(TaskQueueAdapter.class).register(this);
    }

    public void savePath(String path) {
        getViewModel2(TaskQueueAdapter.class).enqueueWith(BackupCommands.SAVE_PATH, path);
    }

    public LiveData<String> getPathData() {
        return pathData;
    }

    /**
     * Returns the public Downloads directory with a trailing separator only when write permission
     * is held; otherwise it returns an empty string.
     */
    public String getDownloadDir() {
        if (getViewModel2(PermissionRules.class).hasPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File dir =
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS);
            return dir.getAbsolutePath() + File.separator;
        }
        return "";
    }

    public String getLastPath() {
        return getViewModel2(TaskQueueAdapter.class)
                .enqueue(BackupCommands.GET_LAST_PATH)
                .getResult();
    }

    public Uri getSelectedUri() {
        return getViewModel2(TaskQueueAdapter.class)
                .enqueue(BackupCommands.GET_SELECTED_URI)
                .getResult();
    }

    /**
     * getDownloadDir is always evaluated first; when useExportFolder is true, its result is
     * replaced by the export folder before the file name is joined.
     */
    public boolean fileExists(boolean useExportFolder, String filename) {
        String dir = getDownloadDir();
        if (useExportFolder) {
            dir = BackupHelper.getExportFolder();
        }
        String path = BackupHelper.buildBackupFileName(dir, filename);
        return new File(path).exists();
    }

    @Handler(declaredIn = BackupEvents.class, key = "${480}")
    public void onPathChanged(String path) {
        // postValue, rather than an immediate set, lets these handlers run off the main thread.
        pathData.postValue(path);
    }

    @Handler(declaredIn = BackupEvents.class, key = "${479}")
    public void onFlagChanged(boolean flag) {
        flagData.postValue(flag);
    }

    /**
     * Returns the shared flagData rather than a fresh LiveData. The answer arrives later through
     * onFlagChanged, so an observer may first see the flag left by a previous call.
     */
    public LiveData<Boolean> chooseUri(Uri uri) {
        getViewModel2(TaskQueueAdapter.class).enqueueWith(BackupCommands.CHOOSE_URI, uri);
        return flagData;
    }
}
