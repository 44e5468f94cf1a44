package unnamed;

import android.annotation.TargetApi;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Free and total space helpers over StatFs. The byte queries return -1 when the path cannot be
 * read.
 */
public class StorageUtils {
    /**
     * Check if file is larger than partition available size.
     *
     * @param path path to file
     * @param rootDir path to partition
     * @return true if is larger that available space false otherwise
     */
    public static boolean isFileTooLarge(String path, String rootDir) {
        // Blank inputs, unknown free space and errors all give false, so callers go on as if the
        // file fits.
        boolean largerFile = false;
        if (StringUtils2.isBlank(path) || StringUtils2.isBlank(rootDir))
            return largerFile;
        try {
            long availableSpaceBytes = getAvailableBytes(rootDir);
            if (availableSpaceBytes <= 0) //can't get free space => ignore file size
                return largerFile;
            File file = new File(path);
            if (file.length() > availableSpaceBytes)
                largerFile = true;
        } catch (Exception e) {
            Logger3.error(StorageUtils.class, "${1119}", e);
        }
        return largerFile;
    }

    public static long getAvailableBlocksCompat(StatFs stat) {
        // The long getters exist from API 18. Below that the int getters are used and widened to
        // long.
        boolean useLong = AndroidVersion.isAtLeast(18);
        return useLong ? getAvailableBlocksLong(stat) : stat.getAvailableBlocks();
    }

    /**
     * Call only on API 18 or higher; the compat wrappers do that check.
     */
    @TargetApi(18)
    public static long getAvailableBlocksLong(StatFs stat) {
        return stat.getAvailableBlocksLong();
    }

    @TargetApi(18)
    public static long getBlockCountLong(StatFs stat) {
        return stat.getBlockCountLong();
    }

    public static long getBlockCountCompat(StatFs stat) {
        boolean useLong = AndroidVersion.isAtLeast(18);
        return useLong ? getBlockCountLong(stat) : stat.getBlockCount();
    }

    public static long getBlockSizeCompat(StatFs stat) {
        boolean useLong = AndroidVersion.isAtLeast(18);
        return useLong ? getBlockSizeLong(stat) : stat.getBlockSize();
    }

    @TargetApi(18)
    public static long getBlockSizeLong(StatFs stat) {
        return stat.getBlockSizeLong();
    }

    public static long getDataAvailableBytes() {
        return getAvailableBytes(Environment.getDataDirectory().getAbsolutePath());
    }

    public static long getAvailableBytes(String path) {
        try {
            StatFs fs = new StatFs(path);
            long availBlocks = getAvailableBlocksCompat(fs);
            long blockSize = getBlockSizeCompat(fs);
            // Multiplied as long: 1,000,000 free blocks of 4,096 bytes give 4,096,000,000, which
            // is past the int range.
            return availBlocks * blockSize;
        } catch (Exception e) {
            Logger3.error(StorageUtils.class, "${1117}", e);
            // -1 marks failure; isFileTooLarge treats it, like 0, as unknown free space.
            return -1;
        }
    }

    public static long getTotalBytes(String path) {
        try {
            StatFs fs = new StatFs(path);
            long blockCount = getBlockCountCompat(fs);
            long blockSize = getBlockSizeCompat(fs);
            return blockCount * blockSize;
        } catch (Exception e) {
            Logger3.error(StorageUtils.class, "${1118}", e);
            return -1;
        }
    }

    public static long getDataTotalBytes() {
        return getTotalBytes(Environment.getDataDirectory().getAbsolutePath());
    }

    /**
     * Checks if any of the passed paths starts with one of the drive paths provided by
     * {@link StoragePathProvider}
     *
     * @param dependencyProvider dependency provider
     * @param paths paths to check
     * @return true if any path starts with one of the provided drive paths
     */
    public static boolean hasAnyPrefixInList(DependencyProvider dependencyProvider,
                                             List<String> paths) {
        // Matching is a plain string prefix test. An empty drive list always gives false.
        StoragePathProvider spp = dependencyProvider.getModule(StoragePathProvider.class);

        List<String> otherDrives = spp.getOtherStorageDrives();

        if (!otherDrives.isEmpty()) {
            for (String path : paths) {
                for (String drive : otherDrives) {
                    if (path.startsWith(drive))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks if any of the passed paths starts with the secondary storage drive path
     *
     * @param dependencyProvider dependency provider
     * @param paths paths to check
     * @return true if any path starts with the secondary storage drive path
     */
    public static boolean hasPrefixFromSetting(DependencyProvider dependencyProvider,
                                               List<String> paths) {
        String externalDrive =
                dependencyProvider.getModule(StoragePathProvider.class).getSecondaryStorageDrive();

        // A blank secondary drive means no path is excluded.
        if (!StringUtils2.isBlank(externalDrive)) {
            for (String path : paths) {
                if (path.startsWith(externalDrive))
                    return true;
            }
        }

        return false;
    }

    /**
     * Check if passed path starts with one of the drive paths provided by
     * {@link StoragePathProvider}
     *
     * @param dependencyProvider dependency provider
     * @param path path to check
     * @return true if path starts with one of the provided drive paths
     */
    public static boolean isPathAllowed(DependencyProvider dependencyProvider, String path) {
        return StorageUtils.hasAnyPrefixInList(dependencyProvider, Collections.singletonList(path));
    }

    /**
     * Check if given file path starts with the secondary storage drive path, see {@link
     * StorageUtils#hasPrefixFromSetting(DependencyProvider, List)}
     *
     * @param pp dependency provider
     * @param filePath filePath to verify
     * @return True if provided file path starts with the secondary storage drive path
     */
    public static boolean isPathExcluded(DependencyProvider pp, String filePath) {
        // Excluded means under the secondary drive. Allowed (isPathAllowed) means under one of the
        // other drives, which is a separate list.
        LinkedList<String> pathList = new LinkedList<>(Arrays.asList(filePath));
        return hasPrefixFromSetting(pp, pathList);
    }
}
