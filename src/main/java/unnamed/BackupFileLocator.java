/*
 * Tracks the backup file a user picked and finds the newest backup in Downloads. A picked Uri is
 * loaded right away when READ_EXTERNAL_STORAGE is held; otherwise it is stored as is and loaded
 * when that permission's result arrives. Loading checks the stream size and, for content Uris,
 * keeps the Uri of a saved copy instead of the picked one. After each pick an availability event
 * is posted based on backupUri.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;

import com.quanorix.framework.commands.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 lokalizuet fail's rezervnoi kopiei
 */

public class BackupFileLocator extends AbstractFeatureHandler {

    /**
     * Null means no usable backup; shared by all handlers and returned by getBackupUri.
     */
    public Uri backupUri;

    @Handler(declaredIn = BackupCommands.class, key = "${483}")
    public Uri getBackupUri() {
        return backupUri;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1549}")
    public void onBackupUriSelected(Uri uri) {
        if (getViewModel2(PermissionRules.class).hasPermissions("android.permission.READ_EXTERNAL_STORAGE")) {
            loadBackupUri(uri);
        } else {
            // Stored without a size check until onPermissionResult can load it.
            backupUri = uri;
        }
        // Tested after loading, so the event reflects whatever loadBackupUri left in the field.
        if (backupUri != null) {
            EventBus3.post(BackupEvents.fileAvailable);
        } else {
            EventBus3.post(BackupEvents.fileUnavailable);
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1585}")
    public void onPermissionResult(String permission) {
        if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            if (backupUri != null) {
                // Reloads the pending Uri; matching the permission name is the only check made
                // here.
                loadBackupUri(backupUri);
            }
        }
    }

    @Handler(declaredIn = BackupEvents.class, key = "${479}")
    public void onBackupUriCleared(boolean continueBackupKey) {
        // The flag is not used; the selection is always cleared.
        backupUri = null;
    }

    public final void loadBackupUri(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            String uriScheme = uri.getScheme();
            if (uriScheme != null) {
                // Content Uris are read through the ContentResolver and copied by saveBackupFile,
                // whose returned Uri is kept; any other scheme is opened as a local path and kept
                // as it is.
                if (uriScheme.equals(ContentResolver.SCHEME_CONTENT)) {
                    ContentResolver resolver = getApplicationContext()
                            .getContentResolver();
                    try (InputStream inputStream = resolver.openInputStream(uri)) {
                        if (BackupHelper.isStreamSmallEnough(inputStream)) {
                            backupUri = BackupHelper.saveBackupFile(inputStream);
                        }
                    }
                } else {
                    try (InputStream inputStream = new FileInputStream(uri.getPath())) {
                        if (BackupHelper.isStreamSmallEnough(inputStream)) {
                            backupUri = uri;
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // ignore
        } catch (Exception e) {
            // Any other failure drops the selection, while a missing file leaves backupUri
            // unchanged.
            backupUri = null;
            Logger3.error(getClass(), "${476}", uri, e);
        }
    }

    @Handler(declaredIn = BackupCommands.class, key = "${484}")
    public String findLatestBackupPath() {
        if (getViewModel2(PermissionRules.class).hasPermissions("android.permission.READ_EXTERNAL_STORAGE")) {
            List<File> files = new ArrayList<>();
            File[] temp = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath())
                    .listFiles(new BackupFileFilter());
            // listFiles returns null when the directory is missing or cannot be read, which leaves
            // the list empty.
            if (temp != null) {
                files.addAll(Arrays.asList(temp));
            }
            // Sorts newest first: for o1 modified at 200 and o2 at 100, v1 is 100 and v2 is 200,
            // so -1 puts o1 ahead.
            Collections.sort(files, (o1, o2) -> {
                long v1 = o2.lastModified();
                long v2 = o1.lastModified();
                return (v1 < v2) ? -1 : ((v1 == v2) ? 0 : 1);
            });
            if (!files.isEmpty()) {
                return files.get(0).getAbsolutePath();
            }
        }
        // An empty string, not null, when the permission is missing or no backup file is found.
        return "";
    }

    public static class BackupFileFilter implements FilenameFilter {

        @Override
        public boolean accept(File dir, String name) {
            // Case-sensitive suffix test on the name alone, so a folder with this suffix also
            // matches.
            return name.endsWith(".emsbackup");
        }
    }
}
