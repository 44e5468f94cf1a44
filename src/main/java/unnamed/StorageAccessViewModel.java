/*
 * View model for granting folder access on external storage. The constructor registers the
 * instance with EventBus3. createFolderAccessIntent builds the system access intent for a named
 * volume and remembers that volume as the selected folder. The two @Handler methods post an
 * ExternalMediaInfo's path into the title and subtitle LiveData. The remaining methods forward
 * commands, result codes and activity results to the license component.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class StorageAccessViewModel extends ComponentBase implements EventSubscriber {
    /**
     * Set by createFolderAccessIntent and null until an intent has been built.
     */
    public ExternalMediaInfo selectedFolder;
    public final MutableLiveValue<String> subtitleLiveData = new MutableLiveValue<>();
    public final MutableLiveValue<String> titleLiveData = new MutableLiveValue<>();

    public StorageAccessViewModel() {
        EventBus3.registerListener(this);
    }

    public boolean needsPermission(ExternalMediaInfo volume) {
        // Null gives false. Otherwise the result is true when ExternalStorageHelper does not report
        // the volume inaccessible.
        return volume != null && !getPresenter(ExternalStorageHelper.class).isInaccessible(volume);
    }

    public void resetState() {
        getLicenseComponent().cancel(StorageCommands.RESET);
    }

    public Intent createFolderAccessIntent(String folderName) {
        Intent activationIntent = null;
        // Below API 24 no intent is built, and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ExternalMediaInfo volumeInfo = getPresenter(ExternalStorageHelper.class).createVolumeInfo(folderName);
            if (volumeInfo != null) {
                // API 24 to 28 call StorageVolume.createAccessIntent with a null directory, which
                // requests the whole volume. API 29 and later open the document tree picker at the
                // volume's URI.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    activationIntent = volumeInfo.getStorageVolume().createAccessIntent(null);
                } else {
                    Intent documentTreeIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    documentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", volumeInfo.getUri());
                    // read, write and persistable URI permission grants
                    documentTreeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    activationIntent = documentTreeIntent;
                }
                // The selected folder changes only when an intent exists, so a null volume or a
                // null access intent keeps the earlier selection.
                if (activationIntent != null) {
                    this.selectedFolder = volumeInfo;
                }
            }
        }
        return activationIntent;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<ExternalMediaInfo> getGrantedFolders() {
        return getPresenter(ExternalStorageHelper.class).getRemovableVolumes();
    }

    public ExternalMediaInfo findFolder(String path) {
        return getPresenter(ExternalStorageHelper.class).createVolumeInfo(path);
    }

    public LiveData<String> getSubtitle() {
        return this.subtitleLiveData;
    }

    public ExternalMediaInfo getSelectedFolder() {
        return this.selectedFolder;
    }

    public LiveData<String> getTitle() {
        return this.titleLiveData;
    }

    public void sendCommand(String commandName) {
        getLicenseComponent().execute(StorageCommands.COMMAND, commandName);
    }

    @Handler(declaredIn = ScreenArgumentKeys.class, key = "${1671}")
    public void onSubtitleChanged(ExternalMediaInfo storageAccess) {
        // postValue may be called from any thread. The value is set on the main thread, and of
        // several quick posts only the last may be delivered.
        this.subtitleLiveData.postValue(storageAccess.getPath());
    }

    @Handler(declaredIn = ScreenArgumentKeys.class, key = "${1672}")
    public void onTitleChanged(ExternalMediaInfo storageAccess) {
        this.titleLiveData.postValue(storageAccess.getPath());
    }

    public void forwardActivityResult(int resultCode, Intent data) {
        // Wraps the code and the data in an ActivityResult2 before executing.
        getLicenseComponent().execute(ScreenArgumentKeys.activityResultArgument, new ActivityResult2(resultCode, data));
    }

    public void sendResultCode(int resultCode) {
        getLicenseComponent().execute(StorageCommands.RESULT_CODE, resultCode);
    }
}
