/*
 * Writes a ZipEntryHolder to a File, and may throw IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileSink {

    void writeFile(ZipEntryHolder zipEntryHolder, File outFile, boolean shouldTransform) throws IOException;
}
