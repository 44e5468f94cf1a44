package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Builds a class loader path list's elements for the given files through the path list's own
 * factory method; failures of single files are added to {@code suppressedExceptions}.
 */
public interface PathElementsReader {
    Object[] makePathElements(Object dexPathList, List<File> files, List<IOException> suppressedExceptions);
}
