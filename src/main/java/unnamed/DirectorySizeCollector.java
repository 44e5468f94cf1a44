/*
 * Background task that totals the bytes under a set of directory paths. It reports the sum
 * together with a map of files and subfolders over 100 MiB, and doInBackground passes that result
 * to updateResult.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class DirectorySizeCollector extends BackgroundTask {
    public LinkedList<String> paths = new LinkedList<>();
    /**
     * The LinkedHashMap keeps discovery order. It is never cleared, so a second measureSize call
     * reports entries from both runs.
     */
    public HashMap<String, Long> largeFiles = new LinkedHashMap<>();

    public DirectorySizeCollector(String... directories) {
        paths.addAll(Arrays.asList(directories));
    }

    public TimedValues measureSize() {
        long res = 0L;
        // Missing paths are skipped. The root paths themselves are never put in largeFiles; only
        // entries below them are.
        for (String dir : paths) {
            if (new File(dir).exists()) {
                File dirFile = new File(dir);
                long size = sumDirectorySize(dirFile);
                res += size;
            }
        }
        return new TimedValues(res, largeFiles);
    }

    // Sums file sizes recursively and records files and folders larger than 100 MiB
    public final long sumDirectorySize(File directory) {
        long size = 0L;
        // listFiles returns null for a non-directory or on an I/O error, which counts as size 0.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.exists()) {
                    if (file.isFile()) {
                        long fileSize = file.length();
                        size += fileSize;
                        if (fileSize > 104857600L) {
                            largeFiles.put(file.getAbsolutePath(), fileSize);
                        }
                    } else {
                        // Folders are recorded at every level that passes the limit. A 150 MiB
                        // file in a/b under a root adds the file, b and a.
                        long localSize = this.sumDirectorySize(file);
                        if (localSize > 104857600L) {
                            largeFiles.put(file.getAbsolutePath(), localSize);
                        }

                        size += localSize;
                    }
                }
            }
        }

        return size;
    }

    @Override
    public void doInBackground() {
        updateResult(measureSize());
    }
}
