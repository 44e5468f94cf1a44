/*
 * A callback that processes a set of entry holders against an open ZipFile and may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipFile;

public interface ZipEntryVisitor {

    void visitEntries(ZipFile zipFile, Set<ZipEntryHolder> entryHolders)
            throws IOException;
}
