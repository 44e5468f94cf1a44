/*
 * Resolves app-private and external storage paths through the application context, Environment and
 * StorageManager. Most getters catch any Throwable and log it unless it is a DeadObjectException.
 * They then fall back to a path under /data/data/ or return null. getStorageDrives builds an
 * ordered set with no duplicates, starting with the primary external mount path and adding paths
 * from StoragePathFinder. getOtherStorageDrives and getSecondaryStorageDrive both derive from that
 * set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class StoragePathProvider extends BaseDetector implements SessionCallbacks {
    /**
     * The fallback uses the Context's package name, while getCachePath and getDataDirPath build
     * theirs from getAppDataFolderName.
     */
    @SuppressLint("SdCardPath")
    public static String getFilesDirPath()
    {
        String result = null;
        try
        {
            File filesDir = ServiceLocator2.getContext().getFilesDir();

            if(filesDir != null)
            {
                result = filesDir.getAbsolutePath();
            }
        }
        catch (Throwable e)
        {
            // A DeadObjectException is not logged, but the fallback below still applies.
            if(!(e instanceof DeadObjectException))
            {
                Logger3.error(StoragePathProvider.class, "${1155}", e);
            }
        }

        // A null or blank result selects the fallback. For a package named p, the fallback is
        // /data/data/p/files.
        return StringUtils2.isBlank(result) ?
                StringUtils2.format("/data/data/%s/files", ServiceLocator2.getContext().getPackageName())
                : result;
    }

    public Set<String> getStorageDrives() {
        Profiler.markStart(Profiler.Category.CORE, "getStorageDrives");

        Set<String> storageList = new LinkedHashSet<>();

        String defaultRootPath = getExternalStorageMountPath();
        // The whole set depends on the primary mount. When that path is blank, the method returns
        // an empty set without asking any other source.
        if (!StringUtils2.isBlank(defaultRootPath)) {
            // Added first, so it stays at position 0. LinkedHashSet keeps insertion order and
            // drops repeats, so later sources that include it do not move it.
            storageList.add(defaultRootPath);

            // Volume paths are added only on API 24 and later, and external files-dir paths only
            // on API 19 and later.
            if (AndroidVersion.isAtLeast(Build.VERSION_CODES.N)) {
                storageList.addAll(storageCache.getStorageVolumePaths());
            }
            if (AndroidVersion.isAtLeast(Build.VERSION_CODES.KITKAT)) {
                storageList.addAll(storageCache.getExternalFilesDirPaths());
            }
            // The vold lookup runs only when the earlier sources added nothing beyond the primary
            // path. Example: a set of size 1 triggers it, and size 2 or more skips it.
            if (storageList.size() < 2) {
                storageList.addAll(storageCache.findVoldStoragePaths());
            }
        }

        Profiler.markEnd(Profiler.Category.CORE, "getStorageDrives");
        return storageList;
    }

    /**
     * Declared below getStorageDrives but set during construction, so it exists before any method
     * uses it.
     */
    public final StoragePathFinder storageCache = new StoragePathFinder();

    public final StorageManager getStorageManager()
    {
        return (StorageManager) ServiceLocator2.getContext()
                .getSystemService(Context.STORAGE_SERVICE);
    }

    public String getCachePath()
    {
        String result = null;

        try
        {
            File cacheDir = ServiceLocator2.getContext().getCacheDir();

            if(cacheDir != null)
            {
                result =  cacheDir.getAbsolutePath();
            }
        }
        catch (Throwable e)
        {
            if(!(e instanceof DeadObjectException))
            {
                Logger3.error(StoragePathProvider.class, "${1154}", e);
            }
        }

        return StringUtils2.isBlank(result) ?
                StringUtils2.format("/data/data/%s/cache", getAppDataFolderName())
                : result;
    }

    /**
     * True when the application's external files directory is available.
     */
    public boolean hasExternalStorage() {
        // getExternalFilesDir returns null when shared storage is not available, so this reports
        // whether the top-level external files directory resolves.
        return getDefaultStoragePath() != null;
    }

    public String getDataDirPath() {
        String result = null;

        // Context.getDataDir exists only from API 24; older versions go straight to the fallback.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            try
            {
                File dir = ServiceLocator2.getContext().getDataDir();

                if(dir != null)
                {
                    result = dir.getAbsolutePath();
                }
            }
            catch (Throwable e)
            {
                if(!(e instanceof DeadObjectException))
                {
                    Logger3.error(StoragePathProvider.class, "${1156}", e);
                }
            }
        }

        return StringUtils2.isBlank(result) ?
                StringUtils2.format("/data/data/%s", getAppDataFolderName())
                : result;
    }

    /**
     * Unlike the other getters, it logs every Throwable, including DeadObjectException, and
     * returns null with no fallback path.
     */
    public String getDatabasePath2(String databaseName) {
        String path = null;
        try
        {
            final File dbPath = ServiceLocator2.getContext().getDatabasePath(databaseName);
            path = dbPath.getAbsolutePath();
        }
        catch (Throwable e)
        {
            Logger3.error(StoragePathProvider.class, "${1153}", e);
        }

        return path;
    }

    public String getExternalStoragePath() {
        String path = null;

        try
        {
            final File extStorage = Environment.getExternalStorageDirectory();
            // Returns null if this call or the canonical-path step throws. getOtherStorageDrives
            // compares against the same value, because both sides come from
            // getExternalStorageMountPath.
            path = FileUtils.getCanonicalPath(extStorage);
        }
        catch (Throwable e)
        {
            if(!(e instanceof DeadObjectException))
            {
                Logger3.error(StoragePathProvider.class, "${1151}", e);
            }
        }

        return path;
    }

    public String getDefaultStoragePath() {
        return getStoragePath(null);
    }

    public String getStoragePath(String volumeUuid) {
        // The argument is passed to getExternalFilesDir as its type parameter, and null gives the
        // top-level external files directory.
        File dir = getApplicationContext().getExternalFilesDir(volumeUuid);
        return dir != null ? dir.getAbsolutePath() : null;

    }

    public String getExternalStorageMountPath() {
        String path = null;

        try
        {
            String state = Environment.getExternalStorageState();

            // Mounted and read-only mounted both count. Any other state, such as removed or
            // unmounted, leaves the result null.
            if (Environment.MEDIA_MOUNTED.equals(state) ||
                    Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                path = getExternalStoragePath();
            }
        }
        catch (Throwable e)
        {
            if(!(e instanceof DeadObjectException))
            {
                Logger3.error(StoragePathProvider.class, "${1152}", e);
            }
        }

        return path;
    }

    public List<String> getOtherStorageDrives() {
        // The copy keeps the set's order. The set holds no duplicates, so removing the primary
        // path takes out its only entry.
        List<String> result = new LinkedList<>(getStorageDrives());
        String removePath  = getExternalStorageMountPath();
        // A blank primary path means getStorageDrives returned an empty set, so there is nothing
        // to remove.
        if (!StringUtils2.isBlank(removePath)) {
            result.remove(removePath);

        }
        return result;
    }

    public final String getAppDataFolderName()
    {
        String result = null;

        try
        {
            AppPackageHelper helper = ServiceLocator2.getModule(AppPackageHelper.class);

            // Any failure leaves the result null, and the callers then format that null into their
            // fallback path.
            result = helper.getOwnPackageName();
        }
        catch (Throwable e)
        {
            if(!(e instanceof DeadObjectException))
            {
                Logger3.error(StoragePathProvider.class, "${1159}", e);
            }
        }

        return result;
    }

    public String getSecondaryStorageDrive() {
        List<String> storageList = new LinkedList<>(getStorageDrives());

        // Because of insertion order, index 1 is the first path after the primary mount. It is
        // null when the set holds the primary path alone or is empty.
        return (storageList.size() > 1) ? storageList.get(1) : null;
    }

    /**
     * TargetApi only silences the lint check. On older versions the missing getStorageVolumes
     * method throws an error, which the catch below handles, and the method returns null.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public StorageVolume getRemovableStorageVolume() {
        StorageVolume removableStorageVolume = null;
        try
        {
            final StorageManager storageManager = getStorageManager();
            final List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();

            for (final StorageVolume storageVolume : storageVolumes) {
                // Picks the first removable volume in the manager's order and returns null when
                // there is none.
                if (storageVolume.isRemovable()) {
                    removableStorageVolume = storageVolume;
                    break;
                }
            }
        }
        catch (Throwable e)
        {
            if(!(e instanceof DeadObjectException))
            {
                Logger3.error(StoragePathProvider.class, "${1158}", e);
            }
        }

        return removableStorageVolume;
    }
}
