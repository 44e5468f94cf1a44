/*
 * Maps filesystem paths on removable storage to Storage Access Framework document trees. A path is
 * resolved to its StorageVolume. The volume's mount root is found by walking up parent directories
 * and is cached by UUID, and the rest of the path is followed segment by segment inside the
 * volume's tree URI. It also lists removable volumes from the drive paths that StoragePathProvider
 * reports, and it reports the selected secondary drive. Volume lookups need API level N; below
 * that, createVolumeInfo yields null.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExternalStorageHelper implements RemovableStorageProvider, ComponentHost {
    /**
     * Maps a volume UUID to its mount root path and is filled by findMountRoot; volumes without a
     * UUID are never cached.
     */
    public Map<String, String> volumePathCache = new ConcurrentHashMap<>();

    @Nullable
    public ExternalMediaInfo getSelectedVolume() {
        // A blank selected path means no secondary drive is chosen, which gives null.
        StoragePathProvider pathProvider = getPresenter(StoragePathProvider.class);
        String selectedVolumePath = pathProvider.getSecondaryStorageDrive();
        if (StringUtils2.isBlank(selectedVolumePath)) {
            return null;
        }
        return createVolumeInfo(selectedVolumePath);
    }

    public boolean isInaccessible(@NonNull ExternalMediaInfo mediaInfo) {
        Uri mediaUri = Uri.parse(mediaInfo.getUri());
        // Counts as inaccessible when the stored tree URI yields no DocumentFile, or yields one
        // that is not a directory.
        DocumentFile documentFile = DocumentFile.fromTreeUri(getApplicationContext(), mediaUri);
        return documentFile == null || !documentFile.isDirectory();
    }

    @Nullable
    public ExternalMediaInfo createVolumeInfo(String volumePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StorageManager sm = (StorageManager) getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
            StorageVolume volume = sm.getStorageVolume(new File(volumePath));
            // Only removable volumes with a resolvable mount root produce info; every other case
            // falls through to null.
            if (volume != null && volume.isRemovable()) {
                Uri uri = buildTreeUri(volume);
                String mountRoot = findMountRoot(sm, volume, new File(volumePath));
                if (mountRoot != null) {
                    return new ExternalMediaInfo(mountRoot, volume, uri.toString());
                }
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<ExternalMediaInfo> getRemovableVolumes() {
        StorageManager storageManager = (StorageManager) getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
        StoragePathProvider pathProvider = getPresenter(StoragePathProvider.class);
        Map<String, ExternalMediaInfo> volumes = new LinkedHashMap<>();
        for (String path : pathProvider.getStorageDrives()) {
            final StorageVolume volume = storageManager.getStorageVolume(new File(path));
            // Deduplicates by UUID, so when several paths lie on one volume, the first path in the
            // provider's order builds its entry, and the LinkedHashMap keeps that order.
            if (volume != null && volume.isRemovable() && !volumes.containsKey(volume.getUuid())) {
                volumes.put(volume.getUuid(), createVolumeInfo(path));
            }
        }
        return new ArrayList<>(volumes.values());
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Nullable
    public DocumentFile findDocumentFile(@NonNull File file) {
        StorageManager sm = (StorageManager) getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
        StorageVolume volume = sm.getStorageVolume(file);
        DocumentFile result = null;
        if (volume != null) {
            // The chain runs from the volume, to the path relative to its mount root, to a lookup
            // inside the volume's document tree; a failure at any step returns null.
            final String relPath = getRelativePath(sm, volume, file);
            if (relPath != null) {
                result = resolveDocumentPath(buildTreeUri(volume), relPath);
            }
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final String getRelativePath(StorageManager sm, StorageVolume volume, File file) {

        String result = null;
        try {
            // The canonical form resolves symlinks and "..", so the prefix test against the mount
            // root compares real paths.
            File canonical = file.getCanonicalFile();

            String mountRoot = findMountRoot(sm, volume, canonical);
            String canonPath = canonical.getAbsolutePath();
            if (mountRoot != null && canonPath.startsWith(mountRoot)) {
                // For example, root "/storage/X" and path "/storage/X/Music/a.mp3" give
                // "Music/a.mp3" once the leading slash is dropped; a file equal to the root gives
                // "".
                result = canonPath.substring(mountRoot.length());
                if (result.startsWith("/")) {
                    result = result.substring(1);
                }
            }

        } catch (IOException e) {
            // an unresolvable path has no relative path
        }
        return result;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final Uri buildTreeUri(StorageVolume volume) {
        // The document id "<uuid>:" names the root of that volume in the external storage
        // documents provider.
        return DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", volume.getUuid() + ":");
    }

    public final DocumentFile resolveDocumentPath(Uri mountUri, String relPath) {

        DocumentFile tree = DocumentFile.fromTreeUri(getApplicationContext(), mountUri);
        if (tree != null) {
            // Empty tokens from leading or doubled slashes are skipped. An empty relPath returns
            // the tree root itself, and any missing segment returns null.
            String[] bits = relPath.split("/");
            for (String token : bits) {
                if (token.length() > 0) {
                    tree = tree.findFile(token);
                    if (tree == null) {
                        break;
                    }
                }
            }
        }
        return tree;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final String findMountRoot(StorageManager sm, StorageVolume volume, File file) {
        // A cached root is returned for any file on the same UUID without walking again.
        String result = volume.getUuid() != null ? volumePathCache.get(volume.getUuid()) : null;
        if (result == null) {
            // Walk up while the parent still lies on the same volume
            File root = file;
            File parent;
            do {
                parent = root.getParentFile();
                if (parent != null) {

                    final StorageVolume pVolume = sm.getStorageVolume(parent);
                    // Stops at the first parent that has no volume or a different one, which
                    // leaves root as the topmost directory still on this volume.
                    if (pVolume == null || !pVolume.equals(volume)) {
                        break;
                    }
                }
                root = parent;
            } while (parent != null);
            // If the walk passes the filesystem root without leaving the volume, root ends as null
            // and nothing is cached.
            if (root != null) {
                result = root.getAbsolutePath();
                if (volume.getUuid() != null) {
                    volumePathCache.put(volume.getUuid(), result);
                }
            }
        }
        return result;
    }

    @Override
    public void refresh() {
        NoOpEventHandler.onEvent(this);
    }

    /**
     * These overrides delegate environment, context and component lookups to ComponentAccessKt,
     * with this as the host.
     */
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> c) {
        return (T) ComponentAccessKt.getFeature(this, c);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> c) {
        return (T) ComponentAccessKt.getComponent(this, c);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> c) {
        return (T) ComponentAccessKt.getModule(this, c);
    }
}
