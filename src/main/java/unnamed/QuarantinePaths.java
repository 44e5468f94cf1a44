/*
 * Builds the quarantine directory paths: a fixed default under the app files directory, and an
 * optional configured path from StoragePathProvider. The list methods combine these for file
 * counting and temp folders. getPrimaryQuarantinePath prefers the configured path.
 */
package unnamed;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class QuarantinePaths {
    public static String getQuarantinePath() {
        StoragePathProvider storageProvider = ServiceLocator2.getModule(StoragePathProvider.class);

        String path = storageProvider.getStoragePath("quarantine");

        // A separator is appended only to a non-blank path. A blank value is returned as it is.
        if (!StringUtils2.isBlank(path)) {
            path += File.separator;
        }

        return path;
    }

    public static String getDefaultQuarantinePath() {
        StoragePathProvider storageProvider = ServiceLocator2.getModule(StoragePathProvider.class);

        String path = storageProvider.getFilesDirPath();
        // For example, files dir "/data/app/files" gives "/data/app/files/quarantine/".
        path += File.separator + "quarantine" + File.separator;

        return path;
    }

    public static int getQuarantineItemCount() {
        return FileCounter.countFiles(getQuarantineDirs());
    }

    /**
     * The default directory always comes first. The configured one is added unless null, so both
     * are counted when they differ.
     */
    public static List<String> getQuarantineDirs() {
        List<String> directories = new LinkedList<>();

        // check default quarantine directory
        String quarantinePath = getDefaultQuarantinePath();
        directories.add(quarantinePath);

        // check configured quarantine directory
        quarantinePath = getQuarantinePath();
        if (quarantinePath != null) {
            directories.add(quarantinePath);
        }
        return directories;
    }

    public static List<String> getTempDirs() {
        List<String> directories = new LinkedList();
        // Each temp path is its quarantine directory plus "temp/", and the configured one is
        // included only when it is non-blank.
        directories.add(getDefaultQuarantinePath() + "temp/");

        String userLogPath = getQuarantinePath();
        if (!StringUtils2.isBlank(userLogPath)) {
            directories.add(userLogPath + "temp/");
        }
        return directories;
    }

    /**
     * The configured path wins whenever it is non-null, even if it is blank.
     */
    public static String getPrimaryQuarantinePath() {
        String quarantinePath = getQuarantinePath();

        if (quarantinePath == null) {
            quarantinePath = getDefaultQuarantinePath();
        }

        return quarantinePath;
    }
}
