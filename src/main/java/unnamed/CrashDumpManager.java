/*
 * Manages native crash dump .txt files in the native library's logs directory. It uploads them
 * through DumpCounter while a remotely configured deadline has not passed, and it prunes old ones
 * after a task finishes. If the previous initialization was flagged as crashed, onPrepare reports
 * the second newest dump. onPrepare also registers dumpListener, so the native network client can
 * trigger a report of the newest dump. The upload deadline lives in a preference that
 * onRemoteConfigReloaded sets or clears.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CrashDumpManager extends AbstractFeatureHandler implements ComponentProvider4
{
    public NativeNetworkClient.ProgressCallback dumpListener;
    
    public CrashDumpManager() {
        this.dumpListener = (() -> this.sendLatestDump());
    }
    
    private void deleteOldDumps() {
        // keeps the newest dump, removes the ones beyond six or older than a week
        final long n = this.getViewModel2(TimeProvider.class).now() - 604800000L;
        final List<File> dumpFiles = this.listDumpFiles();
        // Starting at index 1 spares the newest file. With eight files, indices 6 and 7 are
        // removed whatever their age, and indices 1 to 5 only if they were modified before the
        // cutoff. The result of delete is ignored.
        for (int i = 1; i < dumpFiles.size(); ++i) {
            final File file = dumpFiles.get(i);
            if (i > 5 || file.lastModified() < n) {
                file.delete();
            }
        }
    }
    
    public final File getLatestDump() {
        final List<File> listDumpFiles = this.listDumpFiles();
        File file;
        // Index 0 is the newest file because listDumpFiles sorts by descending modification time;
        // an empty directory gives null.
        if (listDumpFiles.size() > 0) {
            file = listDumpFiles.get(0);
        }
        else {
            file = null;
        }
        return file;
    }
    
    public final File getSecondLatestDump() {
        final List<File> listDumpFiles = this.listDumpFiles();
        File file;
        if (listDumpFiles.size() > 1) {
            file = listDumpFiles.get(1);
        }
        else {
            file = null;
        }
        return file;
    }
    
    /**
     * The window is open only when a positive deadline is stored and the current time is before
     * it; a stored value of 0 or below keeps it closed.
     */
    public final boolean isUploadWindowOpen() {
        final long longValue = this.getEnvironment().getManager(PropertyStoreAdapter.class).get(ReportKeys.maxDateForUpdaterLogs);
        return longValue > 0L && new Date().before(new Date(longValue));
    }
    
    public final List<File> listDumpFiles() {
        final List<File> files = FileUtils.listFiles(NativeLibrary.getLogsDir(), (dir, name) -> name.endsWith(".txt"));
        // newest first
        Collections.sort(files, (lhs, rhs) -> {
            final long lastModified = rhs.lastModified();
            final long lastModified2 = lhs.lastModified();
            int n;
            if (lastModified < lastModified2) {
                n = -1;
            }
            else if (lastModified == lastModified2) {
                n = 0;
            }
            else {
                n = 1;
            }
            return n;
        });
        return files;
    }
    
    public final void scheduleCleanup() {
        final OperationTask task = new OperationTask("cleanup");
        final OperationTask.Builder builder = new OperationTask.Builder();
        builder.setTask((() -> this.deleteOldDumps()));
        this.getViewModel2(TaskScheduler2.class).scheduleTask(task, builder);
    }
    
    public final void sendCrashReport() {
        // Reports the second newest file after appending a note to it, then resets the crash flag
        // so the same crash is not reported again. If the window is closed or no such file exists,
        // the flag stays set and the next onPrepare tries again.
        if (this.isUploadWindowOpen()) {
            final File secondLatestDump = this.getSecondLatestDump();
            if (secondLatestDump != null) {
                FileUtils.appendLine(secondLatestDump.getAbsolutePath(), "\n\nInitialization crashed");
                this.getEnvironment().getModule(DumpCounter.class).trackApplicationDump(DumpReport.DumpType.NATIVE_MODULE_DUMP, secondLatestDump);
                this.getViewModel2(PropertyStoreAdapter.class).reset(AppSettings2.appCrashedDuringInitialization);
            }
        }
    }
    
    public final void sendLatestDump() {
        if (this.isUploadWindowOpen()) {
            final File latestDump = this.getLatestDump();
            if (latestDump != null) {
                this.getEnvironment().getModule(DumpCounter.class).trackApplicationDump(DumpReport.DumpType.NATIVE_MODULE_DUMP, latestDump);
            }
        }
    }
    
    @Override
    public void onPrepare() {
        super.onPrepare();
        if (this.getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.appCrashedDuringInitialization)) {
            this.sendCrashReport();
        }
        this.getEnvironment().getModule(NativeNetworkClient.class).setCallback(this.dumpListener);
    }
    
    @Handler(declaredIn = PreferenceKeys2.class, key = "REMOTE_CONFIGURATION_RELOADED")
    public void onRemoteConfigReloaded(final PrefixedDataStore prefixedDataStore) {
        // A blank value clears the deadline, which closes the upload window; otherwise the parsed
        // date becomes the new deadline.
        final String string = prefixedDataStore.getString("Max_Date_For_Sending_Updater_Logs");
        if (StringUtils2.isBlank(string)) {
            this.getEnvironment().getManager(PropertyStoreAdapter.class).reset(ReportKeys.maxDateForUpdaterLogs);
        }
        else {
            final long date = Clock.parseDate(string);
            this.getEnvironment().getManager(PropertyStoreAdapter.class).put(ReportKeys.maxDateForUpdaterLogs, date);
        }
    }
    
    @Override
    public void onTaskFinished() {
        this.scheduleCleanup();
    }
}
