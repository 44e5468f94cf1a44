/*
 * Records every file written into the shared collector state. It clears that state's complete flag
 * as soon as any file arrives incomplete, and later complete files never set the flag back to
 * true.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class FileCollector implements FileSink {

    public final CollectorState target;

    public FileCollector(CollectorState collectorState) {
        this.target = collectorState;
    }

    @Override
    public final void writeFile(ZipEntryHolder entry, File file, boolean completed) throws IOException {
        this.target.files.add(file);
        if (!completed) {
            this.target.complete.set(false);
        }
    }
}
