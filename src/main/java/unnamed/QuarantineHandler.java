/*
 * Task worker that runs quarantine file operations chosen by a message type code. matches
 * dispatches each code to helpers built on FileOps: quarantining files, restoring or deleting
 * entries, listing entries and counts, and handling copies in a temp/ folder under the primary
 * quarantine path. As the code uses StringPair entries, the first element is the stored location
 * and the second is the original path. Types 1, 2 and 9 put the items that failed into the message
 * result and return false.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuarantineHandler extends TaskWorker<TaskMessage> {

    /**
     * Finds the temp copy for the item's path and copies it into temp/. It then renames the temp/
     * file carrying the original file name to the item name plus .apk, quarantines it and deletes
     * the temp copy. The result is false when no temp copy exists.
     */
    public final boolean processDownloadedApk(RecordItem item) {
        String name = new File(item.getPath()).getName();
        String tempStoragePath = findTempPath(item.getPath());
        boolean result = false;
        if (!StringUtils2.isBlank(tempStoragePath)) {
            FileOps.copyFile(tempStoragePath, getTempDir("temp/"));
            String path = getTempDir("temp/") + item.getName() + ".apk";
            new File(getTempDir("temp/") + name).renameTo(new File(path));
            result = FileOps.quarantine(QuarantinePaths.getPrimaryQuarantinePath(), path, item.getOptions());
            new File(tempStoragePath).delete();
        }
        return result;
    }

    /**
     * For an APK, a successful quarantine is followed by deleting the stored file of the matching
     * entry, and false is returned.
     */
    public final boolean scanFile(RecordItem item) {
        boolean quarantineResult = FileOps.quarantine(QuarantinePaths.getPrimaryQuarantinePath(), item.getPath(), item.getOptions());
        if (quarantineResult && FileUtils.isApk(item.getPath())) {
            restoreItemByPath(item.getPath());
            quarantineResult = false;
        }
        return quarantineResult;
    }

    public final boolean checkFileInTemp(RecordItem item) {
        String tempFile = findTempPath(item.getPath());
        // An existing temp copy counts as success; otherwise the file is quarantined into temp/.
        return StringUtils2.isBlank(tempFile) ? FileOps.quarantine(getTempDir("temp/"), item.getPath(), item.getOptions()) : true;
    }

    /**
     * Deletes the stored file of the first quarantine entry whose original path equals path. No
     * match does nothing.
     */
    public final void restoreItemByPath(String path) {
        List<StringPair> list = FileOps.listItems(QuarantinePaths.getQuarantineDirs());
        Iterator<StringPair> iterator = list.iterator();

        StringPair stringPair;
        do {
            if (!iterator.hasNext()) {
                return;
            }
            stringPair = iterator.next();
        } while (!stringPair.getSecond().equals(path));

        restoreItem(stringPair);
    }

    public final boolean restoreItem(StringPair stringPair) {
        return FileOps.deleteFile(stringPair.getFirst());
    }

    // Метод для очистки временных файлов
    public final void clearTempFiles() {
        // Deletes only the direct children of each temp folder. A subfolder that is not empty
        // remains, since File.delete fails on it.
        List<String> tempDirs = QuarantinePaths.getTempDirs();

        if (tempDirs != null) {
            for (String tempDirPath : tempDirs) {
                File tempDir = new File(tempDirPath);

                // Проверка, существует ли директория
                File[] files = tempDir.listFiles();
                // listFiles returns null for a missing or unreadable directory, and that directory
                // is skipped.
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        }
    }

    public final String findTempPath(String path) {
        List<StringPair> list = FileOps.<StringPair> listItems(QuarantinePaths.getTempDirs());

        for (StringPair stringPair : list)
            if (stringPair.getSecond().equals(path)) {
                return stringPair.getFirst();
            }

        return null;
    }

    public final List<StringPair> listQuarantineItems() {
        List<StringPair> list = FileOps.<StringPair> listItems(QuarantinePaths.getQuarantineDirs());

        // Each entry's flag records whether its stored file resolves directly into a quarantine
        // folder or its temp/ subfolder.
        for (StringPair stringPair : list)
            stringPair.setFlag(isQuarantined(stringPair.getFirst()));

        return list;
    }

    public final String getTempDir(String s) {
        // Creates the folder on demand, so callers can copy into the returned path straight away.
        String path = QuarantinePaths.getPrimaryQuarantinePath() + s;
        File folder = new File(path);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        return path;
    }

    public final boolean isQuarantined(String s) {
        StringPair pair = FileOps.findEntry(s);
        // Matches when the resolved path sits directly in a folder named quarantine or in its
        // temp/ subfolder. For example, both .../quarantine/temp/a.apk and .../quarantine/a.apk
        // match.
        return pair.getSecond().endsWith("quarantine" + File.separator + "temp/" + new File(pair.getSecond()).getName())
                || pair.getSecond().endsWith("quarantine" + File.separator + new File(pair.getSecond()).getName());
    }

    @Override
    public boolean matches(TaskMessage msg) {
        // Stays true for handled types unless a branch returns early. Unknown types fall to
        // default and return false.
        boolean result = true;

        switch (msg.getType()) {

            case 1:
                RecordItem item = (RecordItem) msg.getPayload();
                if (!scanFile(item)) {
                    msg.setResult(item);
                    return false;
                }
                break;

            case 2:
                List<StringPair> list = (List<StringPair>) msg.getPayload();
                List<StringPair> notProcessedStrings = new ArrayList<StringPair>();

                for (StringPair stringPair : list) {
                    if (!processQuarantinedItem(stringPair)) {
                        notProcessedStrings.add(stringPair);
                    }
                }
                result = true;
                if (notProcessedStrings.size() > 0) {
                    msg.setResult(notProcessedStrings);
                    return false;
                }
                break;

            case 7:
                return processDownloadedApk((RecordItem) msg.getPayload());

            case 8:
                return deleteByName((AppPackage) msg.getPayload());

            case 9:
                List<RecordItem> itemsList = (List<RecordItem>) msg.getPayload();
                ArrayList<RecordItem> staTus = new ArrayList<RecordItem>();

                // Starred items go through checkFileInTemp and the others through scanFile. Each
                // item that fails is collected.
                for (RecordItem recordItem : itemsList) {

                    if (recordItem.isStarred()) {
                        if (!checkFileInTemp(recordItem)) {
                            staTus.add(recordItem);
                        }
                    } else {
                        if (!scanFile(recordItem)) {
                            staTus.add(recordItem);
                        }
                    }
                }
                result = true;
                if (!(staTus.size() > 0)) break;
                msg.setResult(staTus);
                return false;

            case 3:
                for (StringPair stringPair : (List<StringPair>) msg.getPayload()) {
                    // Each entry's stored file is deleted; the return values are ignored, so this
                    // type always reports success.
                    restoreItem(stringPair);
                }
                break;

            case 5:
                msg.setResult(QuarantinePaths.getQuarantineItemCount());
                break;

            case 10:
                clearTempFiles();
                break;
            case 4:
                msg.setResult(listQuarantineItems());
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Acts only on the first entry whose original file name starts with the package name: it
     * deletes that entry's stored file and the file at its original path.
     */
    public final boolean deleteByName(AppPackage downloadPath) {
        List<StringPair> list = FileOps.<StringPair> listItems(QuarantinePaths.getQuarantineDirs());

        for (StringPair stringPair : list) {
            if (new File(stringPair.getSecond()).getName().startsWith(downloadPath.getPackageName())) {
                restoreItem(stringPair);
                new File(stringPair.getSecond()).delete();
                return true;
            }
        }

        return false;
    }

    public final String extractToTemp(StringPair stringPair) {
        String tempDir = getTempDir("temp/");
        File file = new File(tempDir + new File(stringPair.getSecond()).getName());
        // Reuses an existing copy in temp/ named after the original file; otherwise it copies the
        // stored file there and returns null if the copy fails.
        return file.exists() ? file.getAbsolutePath() : FileOps.copyFile(stringPair.getFirst(), tempDir) ? file.getAbsolutePath() : null;
    }

    public final boolean restoreFile(StringPair stringPair) {
        File pathFile = new File(stringPair.getSecond()).getParentFile();
        boolean result = false;

        if (pathFile != null) {
            // The original parent folder must exist or be creatable before unquarantining. The
            // stored file is deleted only after a successful unquarantine.
            result = pathFile.exists() || pathFile.mkdirs();

            if (result) {
                result = FileOps.unquarantine(stringPair.getFirst());
                if (result) {
                    restoreItem(stringPair);
                }
            }
        }

        return result;
    }

    /**
     * Entries still inside a quarantine folder are extracted to temp/ and opened as a package
     * archive. They count as success whenever a default storage path exists, even if extraction
     * gave nothing. All other entries are restored to their original location.
     */
    public final boolean processQuarantinedItem(StringPair stringPair) {
        boolean result;

        if (isQuarantined(stringPair.getFirst())) {
            StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
            if (storagePathProvider.getDefaultStoragePath() != null) {
                String extractedFile = extractToTemp(stringPair);
                if (!StringUtils2.isBlank(extractedFile)) {
                    AppPackageHelper packageHelper = ServiceLocator2.getModule(AppPackageHelper.class);
                    packageHelper.openPackageArchive(extractedFile);
                }
                result = true;
            } else {
                result = false;
            }
        } else {
            result = restoreFile(stringPair);
        }

        return result;
    }
}
