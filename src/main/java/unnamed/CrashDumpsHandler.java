package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folder the native crash handler writes its memory dumps to.
 */
public class CrashDumpsHandler {
    public final String directory;

    public CrashDumpsHandler(String directory) {
        this.directory = directory;
    }

    /** Paths of the dumps there, oldest name first. */
    public List<String> getDumps() {
        List<String> dumps = new ArrayList<>();
        File[] files = new File(this.directory).listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
            for (File file : files) {
                if (file.isFile()) {
                    dumps.add(file.getAbsolutePath());
                }
            }
        }
        return dumps;
    }
}
