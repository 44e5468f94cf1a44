package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * The app's settings import/export (registered by AppModuleRegistrar2 beside the backup and
 * restore handlers): all its work is SettingsImportExportPresenter's, whose request queue reports
 * back through a background-task listener. An import from a chosen file goes to the queue as the
 * file's copy in the cache.
 */
public class BackgroundTaskListener extends SettingsImportExportPresenter {

    @Override
    public void importSettingsFromUri(@NonNull Uri uri) {
        // A uri that cannot be copied gives no path, and nothing is imported.
        String path = uriToPath(uri);
        if (path != null) {
            postMessage(new TransferRequest(TransferRequest.TransferType.IMPORT_SETTINGS_FROM_FILE, new Callback3(path)));
        }
    }
}
