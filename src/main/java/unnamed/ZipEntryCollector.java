/*
 * Zip visitor that runs each visited batch of entries through ZipFileProcessor.process with its
 * owner, options and zip file, and adds the results to a set shared with the caller.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipFile;

/**
 dobavlyaet rezultaty obrabotki zip faila v nabor
 */

public final class ZipEntryCollector implements ZipEntryVisitor {
    public final ZipFileProcessor owner;
    public final Set entries;
    public final SplitFileInfo options;

    public ZipEntryCollector(ZipFileProcessor processor, Set entries, SplitFileInfo options) {
        owner = processor;
        this.entries = entries;
        this.options = options;
    }

    @Override
    public final void visitEntries(ZipFile zipFile, Set<ZipEntryHolder> zipEntries) throws IOException {
        // The raw Set accepts whatever process returns; if process throws, nothing is added.
        entries.addAll(ZipFileProcessor.process(owner, zipEntries, options, zipFile));
    }
}
