package unnamed;

import java.io.File;

public abstract class FileRenameTask extends RotatingFileStore {
    // Moves the current file to its "_case" counterpart and reports the change.
    private void renameToCase() {
        try {
            String target = getFileName() + "_case";
            File caseDir = createEntryFile(target);
            File srcFile = getFile();
            // Only a regular file is moved. A missing file or a directory leaves everything as it
            // is and sends no notification.
            if (srcFile.isFile()) {
                // Copy then delete. If the copy throws, the source stays and onChanged is
                // skipped.
                FileUtils.copyFile(srcFile.getPath(), caseDir.getPath());
                // The delete result is not checked, and the change is still reported.
                srcFile.delete();
                onChanged();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns at once, and renameToCase runs later with all of its errors swallowed.
     */
    public void renameInBackground() {
        runTask(this::renameToCase);
    }
}
