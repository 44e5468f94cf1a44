/*
 * Stores entries as numbered files such as 0012_tag.txt in a directory per tag, with the last used
 * number saved in a file named index. createEntryFile loads that number on first use, then
 * increments and saves it. saveEntry writes the text and then prunes. Pruning deletes each entry
 * numbered at or below currentIndex minus getRetentionLimit, but only when that difference is a
 * multiple of 10.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public abstract class RotatingFileStore extends DebugLogFile {
    /**
     * -1 means the index is not loaded yet, so createEntryFile reads the index file.
     */
    public int currentIndex = -1;

    /**
     * Takes the text before the first underscore: "0012_crash.txt" gives 12. A prefix that does
     * not parse gets the -1 fallback passed to parseInt.
     */
    public static int parseFileIndex(String name) {
        int index = -1;
        String[] parts = name.split("_");
        if (parts.length > 0) {
            index = StringUtils2.parseInt(parts[0], -1);
        }
        return index;
    }

    @Override
    public List<File> getFilesToDelete() {
        return FileUtils.listFiles(getDirectoryPath());
    }

    @Override
    public String getSubDirectory() {
        return getTag();
    }

    public void onChanged() {
        pruneIfNeeded();
    }


    public final void pruneIfNeeded() {
        // With the limit of 50, index 60 deletes entries 0 to 10, indexes 61 to 69 delete nothing,
        // and index 70 deletes up to 20. After the first prune, 50 to 59 entries remain.
        if (currentIndex > getRetentionLimit() && (currentIndex - getRetentionLimit()) % 10 == 0) {
            removeOldFiles(currentIndex - getRetentionLimit());
        }
    }

    @WorkerThread
    public int getFilesCount() {
        File fileWRS = new File(getDirectoryPath());
        if (!fileWRS.exists()) {
            return 0;
        }
        int result = 0;
        boolean filesExist = false;
        File[] files = fileWRS.listFiles();
        if (files == null) {
            return 0;
        }
        // Only subdirectories are counted; plain files in the directory add nothing.
        for (File f : files) {
            if (f.isDirectory()) {
                result++;
                if (!filesExist) {
                    filesExist = true;
                }
            }
        }
        return result;
    }

    public final void removeOldFiles(int deleteIndex) {
        if (deleteIndex > 0) {
            try {
                List<File> filesToDelete = FileUtils.listFilesMatching(getDirectoryPath(), indexNotAbove(deleteIndex));
                if (filesToDelete.isEmpty()) {
                    Logger3.logFormatted(getClass(), "${38}", deleteIndex, "${39}", getDirectoryPath());
                }
                for (File f : filesToDelete) {
                    f.delete();
                }
            } catch (Exception ex) {
                Logger3.logException(getClass(), "${40}", ex);
            }
        }
    }


    public final FilenameFilter indexNotAbove(final int startIndex) {
        return (FilenameFilter) (dir, name) -> {
            int fileIndex = RotatingFileStore.parseFileIndex(name);
            // Negative indexes are excluded, which keeps names without a numeric prefix out of the
            // deletion.
            return fileIndex >= 0 && fileIndex <= startIndex;
        };
    }

    public final int nextIndex() {
        currentIndex++;
        writeIndex();
        return currentIndex;
    }

    public final int readIndex() {
        int newIndex;
        String fileContents = FileUtils2.readFileText(indexFile());
        if (!StringUtils2.isBlank(fileContents)) {
            // Non-blank text that does not parse falls back to 0, so the next entry becomes 1.
            newIndex = StringUtils2.parseInt(fileContents, 0);
        } else {
            // Blank contents wipe the directory through reset, and numbering restarts so that the
            // next entry is 0000.
            newIndex = -1;
            reset();
        }

        return newIndex;
    }


    @Override
    public void reset() {
        for (File file : getFilesToDelete()) {
            file.delete();
        }

        resetLineCount();
        currentIndex = -1;
    }

    public final File indexFile() {
        return new File(getDirectoryPath(), "index");
    }

    @NonNull
    public File createEntryFile(String tag) {
        if (currentIndex < 0) {
            currentIndex = readIndex();
        }
        // The index is incremented and saved here, before any text is written, so an entry that is
        // never saved still uses up its number. %04d pads to four digits; larger numbers simply
        // get more digits, which parseFileIndex still reads.
        String filename = StringUtils2.formatWith(false, "%04d_%s.txt", this.nextIndex(), tag);
        // Spaces anywhere in the name become underscores: tag "crash report" at index 5 gives
        // 0005_crash_report.txt.
        filename = filename.replaceAll(" ", "_");
        File entryFile = new File(getDirectoryPath(), filename);

        return entryFile;
    }


    public void saveEntry(File entryFile, String entryFileText) {
        FileUtils.writeText(entryFile.getAbsolutePath(), entryFileText);
        // Pruning runs only after a save, not when a file name is created.
        onChanged();

    }

    public final void writeIndex() {
        // Parent directories are created first, so the first write works in a fresh directory.
        FileUtils.createParentDirs(indexFile());
        FileUtils2.writeFileUtf8(indexFile(), Integer.toString(currentIndex));
    }

    @Override
    public boolean isLoggable(String pathToZip) {
        List<File> filesToZip = getFilesToDelete();
        File saveFile = null;
        try {
            if (!filesToZip.isEmpty()) {
                for (File tmp : filesToZip) {
                    // pathToZip is joined directly to the tag, so it must end with a separator for
                    // the copies to land in a tag subfolder.
                    saveFile = new File((new StringBuilder()).append(pathToZip).append(getTag()).append(File.separator).append(tmp.getName()).toString());
                    FileUtils.createParentDirs(saveFile);
                    saveFile.createNewFile();
                    FileUtils.copyFile(tmp.getCanonicalPath(), saveFile.getCanonicalPath());
                }
            }
        } catch (Exception e) {
            // The first failure is logged and ends the copy loop; the method returns false in
            // every case.
            Logger3.logException(getClass(), "${37}", e);
        }
        return false;
    }

    /**
     * define max number of files
     *
     * @return The maximum files number
     */
    public int getRetentionLimit() {
        // This value is also the offset in pruneIfNeeded's every-10 check, so overriding it shifts
        // when pruning fires.
        return 50;
    }

}
