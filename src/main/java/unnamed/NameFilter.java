/*
 * FilenameFilter that accepts a file by its name alone through NameRules.isAccepted, ignoring the
 * directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class NameFilter implements FilenameFilter {
    public static final FilenameFilter instance = new NameFilter();

    public final boolean accept(File file, String name) {
        return NameRules.isAccepted(name);
    }
}
