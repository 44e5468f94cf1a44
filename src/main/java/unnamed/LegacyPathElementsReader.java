/*
 * Calls a method named "makePathElements" on the target through Preconditions3.invokeMethod,
 * passing the file list but not the exceptions list.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class LegacyPathElementsReader implements PathElementsReader {
    @Override
    public final Object[] makePathElements(Object target, List<File> list, List<IOException> exceptions) {
        return Preconditions3.invokeMethod(target, "makePathElements", Object[].class, List.class, list);
    }
}
