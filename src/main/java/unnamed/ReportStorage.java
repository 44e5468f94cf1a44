package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reports waiting for upload, one file each, in a folder per report type under the reporting
 * base path (the type's numeric code names the folder). A report is known by its file path.
 */
public final class ReportStorage {

    private ReportStorage() {
    }

    public static File getTypeDirectory(String basePath, DumpReport.ReportType type) {
        return new File(basePath, String.valueOf(type.getValue()));
    }

    /** Writes a new report of the type; its path, or null when it could not be written. */
    public static String saveReport(String basePath, DumpReport.ReportType type, String name, byte[] content) {
        File directory = getTypeDirectory(basePath, type);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return null;
        }
        File file = new File(directory, System.currentTimeMillis() + "_" + name.replaceAll("[^A-Za-z0-9_.-]", "_"));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
            return file.getPath();
        } catch (IOException e) {
            Logger3.error(ReportStorage.class, e);
            file.delete();
            return null;
        }
    }

    /** The stored reports of the type, oldest first. */
    public static List<File> listReports(String basePath, DumpReport.ReportType type) {
        List<File> reports = new ArrayList<>();
        File[] files = getTypeDirectory(basePath, type).listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
            for (File file : files) {
                if (file.isFile()) {
                    reports.add(file);
                }
            }
        }
        return reports;
    }

    public static File getReportFile(String path) {
        return new File(path);
    }

    public static void deleteReport(String path) {
        new File(path).delete();
    }

    public static void deleteReports(String basePath, DumpReport.ReportType type) {
        for (File report : listReports(basePath, type)) {
            report.delete();
        }
    }
}
