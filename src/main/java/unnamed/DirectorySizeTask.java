/*
 * Counts the entries under a list of root paths on a background thread and publishes the total
 * with per-directory counts. scan resets the total, walks each existing root through the recursive
 * measureDirectory, and wraps the result in a UsageSnapshot that doInBackground passes to
 * updateResult. Each existing child, file or directory, counts as one, so the numbers are entry
 * counts, not bytes.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class DirectorySizeTask extends BackgroundTask {
    public HashMap<String, Long> sizesByPath;
    public LinkedList<String> sourcePaths;
    public long totalSize = 0;
    public boolean withinLimit;

    public DirectorySizeTask(String... paths) {
        // Insertion order is kept, and since a directory is recorded after its children are
        // walked, nested directories appear before their parents.
        this.sizesByPath = new LinkedHashMap<>();
        this.sourcePaths = new LinkedList<>();
        this.sourcePaths.addAll(Arrays.asList(paths));
    }

    public UsageSnapshot scan() {
        this.withinLimit = true;
        this.totalSize = 0;
        for (String path : this.sourcePaths) {
            File file = new File(path);
            if (file.exists()) {
                this.totalSize += measureDirectory(file, path, 0);
            }
        }
        return new UsageSnapshot(this.totalSize, this.sizesByPath);
    }

    public final long measureDirectory(File file, String parentPath, int depth) {
        // totalSize grows only after a whole root is walked, so this limit works across roots:
        // once earlier roots reach 1000 entries, later roots are not listed. For example, a first
        // root of 1200 entries makes the second root return 0.
        if (this.totalSize >= 1000L) {
            this.withinLimit = false;
        }
        File[] children = file.listFiles();
        long size = 0;
        if (this.withinLimit && children != null) {
            try {
                for (File child : children) {
                    if (child.exists()) {
                        size += 1L;
                        if (child.isDirectory()) {
                            size += measureDirectory(child, parentPath + "/" + child.getName(), depth + 1);
                        }
                    }
                }
            } catch (Throwable e) {
                Logger3.error(getClass(), e);
            }
        }
        // Only directories with 1000 or more counted entries are recorded, keyed by the root path
        // followed by child names joined with "/".
        if (size >= 1000L) {
            this.sizesByPath.put(parentPath, size);
        }
        return size;
    }

    @Override
    public void doInBackground() {
        updateResult(scan());
    }
}
