/*
 * Acts as a FileSink while a split's native libraries are extracted. Each entry's target file is
 * recorded in the shared set and, if it does not yet exist, copied out of the split's ZipFile. The
 * split info serves only the log message, and the ZipFile is read but never closed here.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibraryCopier implements FileSink {
    public final Set extractedFiles;
    public final SplitFileInfo pathProvider;
    public final ZipFile zipFile;

    public NativeLibraryCopier(Set set, SplitFileInfo splitFileInfo, ZipFile zipFile) {
        this.extractedFiles = set;
        this.pathProvider = splitFileInfo;
        this.zipFile = zipFile;
    }

    @Override
    public final void writeFile(ZipEntryHolder zipEntryHolder, File file, boolean exists) throws IOException {
        // Recorded even when exists is true and nothing is copied, so the set holds every expected
        // library file.
        this.extractedFiles.add(file);
        if (exists) {
            return;
        }
        Log.i("SplitCompat", String.format("NativeLibraryExtractor: split '%s' has native library '%s' that does not exist; extracting from '%s!%s' to '%s'", this.pathProvider.getSplitId(), zipEntryHolder.name, this.pathProvider.getSplitFile().getAbsolutePath(), zipEntryHolder.entry.getName(), file.getAbsolutePath()));
        ZipFile zipFile = this.zipFile;
        ZipEntry zipEntry = zipEntryHolder.entry;
        // Copies in 4096-byte chunks: a 10000-byte library takes reads of 4096, 4096 and 1808
        // bytes, then read returns -1 and the loop ends.
        byte[] buffer = new byte[4096];
        InputStream inputStream = zipFile.getInputStream(zipEntry);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (Throwable th) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            fileOutputStream.close();
        } catch (Throwable th) {
            // The outer handler closes the input the same way, covering a failure to open the
            // output as well as a failed copy.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
    }
}
