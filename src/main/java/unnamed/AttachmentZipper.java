package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * First task of a support request: packs the application logs (the "logs" storage folder) into
 * one zip in the request's folder. Its param tells whether the user attached the logs; the result
 * (message {@link #ATTACHMENT_READY}) is the zip file, or null when nothing is attached.
 */
public class AttachmentZipper extends BackgroundTask {
    public static final int ATTACHMENT_READY = 1;

    public final String folder;

    public AttachmentZipper(String folder) {
        this.folder = folder;
    }

    @Override
    public void runInBackground(Object attachLogs) {
        File zip = null;
        if (Boolean.TRUE.equals(attachLogs)) {
            String logsPath = ServiceLocator2.getModule(StoragePathProvider.class).getStoragePath("logs");
            zip = zipFolder(logsPath == null ? null : new File(logsPath), new File(folder, "attachments.zip"));
        }
        sendProgress(ATTACHMENT_READY, zip);
    }

    /** Zips the files directly in source; null when there are none or writing fails. */
    public static File zipFolder(File source, File zip) {
        File[] files = source == null ? null : source.listFiles(File::isFile);
        if (files == null || files.length == 0) {
            return null;
        }
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.closeEntry();
            }
            return zip;
        } catch (IOException e) {
            Logger3.error(AttachmentZipper.class, e);
            return null;
        }
    }
}
