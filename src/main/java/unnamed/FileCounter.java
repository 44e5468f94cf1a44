package unnamed;

import java.io.File;
import java.util.List;

/**
 * Counts the files directly in folders (sub-folders are not entered).
 */
public class FileCounter {
    public static int countFiles(List<String> dirs) {
        int count = 0;
        if (dirs != null) {
            for (String dir : dirs) {
                File[] files = dir == null ? null : new File(dir).listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }
}
