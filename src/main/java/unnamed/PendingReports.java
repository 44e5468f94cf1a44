package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Crash reports kept as files until the crash reporter can send them. initialize (main process)
 * puts a handler in front of the default uncaught-exception handler that writes each crash to a
 * file before the previous handler ends the process; CrashReporter reads the files back on its next
 * start (getAll), sends them and deletes them. A report that comes in before the reporter is ready
 * is saved the same way. File content: id;;;version;;;trace;;;fatal[;;;key;,;value,,,key;,;value].
 */
public final class PendingReports {
    private static final String DIRECTORY = "pending_reports";
    private static final String SEPARATOR = ";;;";

    private static File directory;
    private static String versionName = "";
    private static Thread.UncaughtExceptionHandler previousHandler;
    private static Thread.UncaughtExceptionHandler crashHandler;

    private PendingReports() {
    }

    public static synchronized void initialize(Context context) {
        directory = new File(context.getFilesDir(), DIRECTORY);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            versionName = "";
        }
        if (crashHandler != null) {
            return;
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashHandler = (thread, throwable) -> {
            try {
                save(getCrashId(throwable), null, throwable, true);
            } catch (Throwable ignored) {
                // the crash itself is handed on below
            }
            Thread.UncaughtExceptionHandler next = previousHandler;
            if (next != null) {
                next.uncaughtException(thread, throwable);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /** Gives the default handler back to the one that was there before initialize. */
    public static synchronized void release() {
        if (crashHandler == null) {
            return;
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        crashHandler = null;
        previousHandler = null;
    }

    /** True while crashes of this process are written down. */
    public static synchronized boolean isEnabled() {
        return crashHandler != null;
    }

    /** The same crash (type and trace) always gets the same id, so the reporter sends it once. */
    public static String getCrashId(Throwable throwable) {
        String trace = getStackTrace(throwable);
        String type = throwable != null ? throwable.getClass().getSimpleName() : "Crash";
        return type + "-" + Integer.toHexString(trace.hashCode());
    }

    public static synchronized void save(String id, Map<String, Object> extras, Throwable throwable, boolean fatal) {
        if (directory == null || StringUtils2.isEmptySequence(id)) {
            return;
        }
        StringBuilder content = new StringBuilder();
        content.append(id).append(SEPARATOR).append(versionName).append(SEPARATOR)
                .append(getStackTrace(throwable)).append(SEPARATOR).append(fatal);
        if (extras != null && !extras.isEmpty()) {
            List<String> entries = new ArrayList<>();
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                entries.add(entry.getKey() + ";,;" + entry.getValue());
            }
            content.append(SEPARATOR).append(String.join(",,,", entries));
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return;
        }
        File file = new File(directory, System.currentTimeMillis() + "-" + Integer.toHexString(id.hashCode()) + ".txt");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file.delete();
        }
    }

    /** Paths of the saved reports, oldest first; null before initialize. */
    public static synchronized List<String> getAll() {
        if (directory == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    public static synchronized void delete(String path) {
        AndroidVersion.removeFile(path);
    }

    private static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
