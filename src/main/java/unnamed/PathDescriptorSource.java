package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files of a scan step: every file under the given roots, found when the source is first
 * asked, and handed out in batches.
 */
public class PathDescriptorSource implements DescriptorSource {
    public static final int BATCH_SIZE = 50;

    public final String[] roots;
    public List<File> files;
    public int next;

    public PathDescriptorSource(String[] roots) {
        this.roots = roots != null ? roots : new String[0];
    }

    public final List<File> getFiles() {
        if (files == null) {
            files = new ArrayList<>();
            for (String root : roots) {
                if (root != null) {
                    collect(new File(root), files);
                }
            }
        }
        return files;
    }

    public final void collect(File file, List<File> found) {
        File[] children = file.listFiles();
        if (children == null) {
            if (file.isFile()) {
                found.add(file);
            }
            return;
        }
        for (File child : children) {
            collect(child, found);
        }
    }

    @Override
    public ItemHolder2 getSchedule() {
        List<File> all = getFiles();
        if (next >= all.size()) {
            return null;
        }
        int end = Math.min(next + BATCH_SIZE, all.size());
        List<File> batch = new ArrayList<>(all.subList(next, end));
        next = end;
        return new ItemHolder2<>(batch, ItemHolder2.ScanTarget.FILE);
    }

    @Override
    public int getPriority() {
        return getFiles().size();
    }
}
