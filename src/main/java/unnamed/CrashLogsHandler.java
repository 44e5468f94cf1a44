package unnamed;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The native crash logs: one file per crash (versionCode_time.log, holding the crash's message and
 * trace) in the logs folder; a crash of an earlier run is reported to the critical-crashes log.
 */
public class CrashLogsHandler {
    public final String directory;

    public CrashLogsHandler(String directory) {
        this.directory = directory;
    }

    public void initialize() {
        File folder = new File(this.directory);
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
    }

    public void saveCrashLog(Throwable crash) {
        initialize();
        StringWriter trace = new StringWriter();
        crash.printStackTrace(new PrintWriter(trace));
        File log = new File(this.directory, AppInfo.getVersionCode() + "_" + System.currentTimeMillis() + ".log");
        FileUtils2.writeFileUtf8(log, trace.toString());
    }

    public void reportCrash(String crashInfo) {
        LegacyEventBus.emit(CriticalCrashesSource.class, "native crash", crashInfo);
    }

    public void cleanLogs() {
        File[] logs = new File(this.directory).listFiles();
        if (logs != null) {
            for (File log : logs) {
                log.delete();
            }
        }
    }

    /** Deletes the logs written by other versions of the app. */
    public void cleanLogsForOldVersions() {
        String prefix = AppInfo.getVersionCode() + "_";
        File[] logs = new File(this.directory).listFiles();
        if (logs != null) {
            for (File log : logs) {
                if (!log.getName().startsWith(prefix)) {
                    log.delete();
                }
            }
        }
    }
}
