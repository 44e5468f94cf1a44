package unnamed;

import android.os.Build;
import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the app's reports (events, statistics, exceptions and crash dumps): each report is written
 * to the report storage under the reporting folder (appId) as the CHC request fields (hashed with
 * this installation's key) followed by its content, and handed to the ReportUploader while sending
 * is on; reports written while it is off wait there for the uploader's next run.
 */
public class RequestDispatcher implements ServiceProvider, ComponentProvider4 {
    private static final String KEY_FILE = "report.key";

    private String appId = "";
    private boolean sendingEnabled;
    private byte[] keyBytes;

    public void setAppId(String appId) {
        this.appId = appId;
        this.keyBytes = null;
    }

    /** The reporting folder the reports are stored under. */
    public String getAppId() {
        return this.appId;
    }

    public void setSendingEnabled(boolean sendingEnabled) {
        this.sendingEnabled = sendingEnabled;
    }

    public boolean isSendingEnabled() {
        return this.sendingEnabled;
    }

    /** This installation's random key (salt of the hashed request fields), made on first use and kept. */
    public synchronized byte[] getKeyBytes() {
        if (this.keyBytes == null) {
            File keyFile = new File(this.appId, KEY_FILE);
            byte[] stored = keyFile.isFile() ? FileUtils2.readFileBytes(keyFile) : null;
            if (stored != null && stored.length == 16) {
                this.keyBytes = stored;
            } else {
                this.keyBytes = new byte[16];
                new SecureRandom().nextBytes(this.keyBytes);
                writeFile(keyFile, this.keyBytes);
            }
        }
        return this.keyBytes;
    }

    public void sendRequest(String name, String content, DumpReport.ReportType type) {
        DumpReport report = storeReport(name, content.getBytes(StandardCharsets.UTF_8), type, null, null);
        if (report != null && this.sendingEnabled) {
            ReportUploader uploader = getUploader();
            if (uploader != null) {
                uploader.sendReport(report);
            }
        }
    }

    public void sendRequests(List<Pair<String, String>> requests, DumpReport.ReportType type) {
        List<DumpReport> reports = new ArrayList<>();
        for (Pair<String, String> request : requests) {
            DumpReport report = storeReport(request.first, request.second.getBytes(StandardCharsets.UTF_8), type, null, null);
            if (report != null) {
                reports.add(report);
            }
        }
        if (!reports.isEmpty() && this.sendingEnabled) {
            ReportUploader uploader = getUploader();
            if (uploader != null) {
                uploader.sendReports(reports);
            }
        }
    }

    /** Sends a crash dump; the dump file stays where it is. */
    public void sendFile(DumpReport.DumpType dumpType, File file) {
        byte[] content = file.isFile() ? FileUtils2.readFileBytes(file) : null;
        if (content != null) {
            DumpReport report = storeReport(file.getName(), content, DumpReport.ReportType.APPLICATION_DUMP, dumpType, file);
            if (report != null && this.sendingEnabled) {
                ReportUploader uploader = getUploader();
                if (uploader != null) {
                    uploader.sendReport(report);
                }
            }
        }
    }

    /** Sends a crash dump once: the dump file is deleted once its report is stored. */
    public void sendFileOnce(DumpReport.DumpType dumpType, File file) {
        sendFile(dumpType, file);
        file.delete();
    }

    private DumpReport storeReport(String name, byte[] content, DumpReport.ReportType type,
                                   DumpReport.DumpType dumpType, File dumpFile) {
        ChcRequestBuilder builder = new ChcRequestBuilder()
                .setDataType(type)
                .setCertificate(new DumpReport(name, null, content, type))
                .setSalt(getKeyBytes())
                .setSessionTime(System.currentTimeMillis())
                .setAppName(AppInfo.getProductName())
                .setOsVersion(Build.VERSION.RELEASE);
        if (dumpType != null) {
            builder.setDumpType(dumpType).setDumpFile(dumpFile.getName());
        }
        byte[] fields = builder.toRequestString().getBytes(StandardCharsets.UTF_8);
        byte[] request = new byte[fields.length + content.length];
        System.arraycopy(fields, 0, request, 0, fields.length);
        System.arraycopy(content, 0, request, fields.length, content.length);
        String path = ReportStorage.saveReport(this.appId, builder.getDataType(), name, request);
        return path != null ? new DumpReport(path, path, request, builder.getDataType()) : null;
    }

    private ReportUploader getUploader() {
        return AppComponentRegistry.getInstance().get(ReportUploader.class);
    }

    private static void writeFile(File file, byte[] content) {
        File directory = file.getParentFile();
        if (directory != null && !directory.isDirectory()) {
            directory.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
        } catch (IOException e) {
            Logger3.error(RequestDispatcher.class, e);
        }
    }
}
