/*
 * Calls a method named makePathElements on the given object through reflection and returns the
 * resulting element array.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class PathElementsReflector implements PathElementsReader {

    @Override
    public final Object[] makePathElements(Object dexPathList, List<File> files, List<IOException> suppressedExceptions) {
        // Each parameter type comes before its argument, and the File parameter receives null.
        return Preconditions3.invokeMethod(
                dexPathList, "makePathElements", Object[].class,
                List.class, files, File.class, null,
                List.class, suppressedExceptions);
    }


}
