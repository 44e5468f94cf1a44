/*
 * Sends exception, non-fatal and crash-event reports through the inherited sendEvent. It skips any
 * report whose ExceptionReport key is already in reportedExceptions. That set is loaded from the
 * property store, written through the setup status on each send, and emptied once it grows past 20
 * entries. populateDeviceInfo drives startup: it loads the set, uploads stored dump files within a
 * limit of 10 per stored count, then replays crash records read through PendingReports.
 */
package unnamed;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CrashReporter extends AbstractTrackedApp {

    /**
     * Keys of reports already sent; ExceptionReport equality decides what counts as a duplicate.
     * loadReported replaces the whole set.
     */
    public HashSet<ExceptionReport> reportedExceptions = new HashSet<>();

    public final String getStackTrace(Throwable th) {
        // A null throwable yields an empty trace instead of failing, so callers may pass null.
        if (th == null) {
            return "";
        }
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    public final void loadReported() {
        this.reportedExceptions = new HashSet<>(getViewModel2(PropertyStoreAdapter.class).getAll(ReportKeys.REPORTED_EXCEPTIONS));
    }

    public final void markReported(ExceptionReport exceptionReport) {
        // The size check runs before the add, so the set reaches 21 entries and is emptied on the
        // next call, leaving the new key as its only entry.
        if (this.reportedExceptions.size() > 20) {
            clearReported();
        }
        this.reportedExceptions.add(exceptionReport);
        getSetupStatus().set(ReportKeys.REPORTED_EXCEPTIONS, exceptionReport);
    }

    public synchronized void reportException(String title, Throwable error, Map<String, Object> params) {
        ExceptionReport exceptionReport = new ExceptionReport(title);
        // A duplicate title, or a disabled exceptions mode, drops the report. It is saved for
        // later only while the reporter is not yet initialized.
        if (getReportingMode().isExceptionsEnabled() && !this.reportedExceptions.contains(exceptionReport)) {
            sendEvent(title, new ExceptionReportBuilder(getProperties(), getFlavor()).buildExceptionEvent(title, getStackTrace(error), false, params), DumpReport.ReportType.EXCEPTIONS);
            markReported(exceptionReport);
        } else if (!isInitialized()) {
            // Kept for later delivery until reporting is ready
            PendingReports.save(title, params, error, false);
        }
    }

    public void sendMinidump(DumpReport.DumpType dumpType, File file) {
        if (getReportingMode().isExceptionsEnabled()) {
            getPresenter(RequestDispatcher.class).sendFile(dumpType, file);
        }
    }

    public void sendPendingDumps() {
        if (getReportingMode().isExceptionsEnabled()) {
            int count = getPresenter(DumpCounter.class).getDaySessionCount();
            List<File> dumps = getViewModel2(DiagnosticsInfoProvider.class).getDumpFiles();
            // At most 10 dumps are sent per counting period
            int max = Math.max(0, Math.min(dumps.size(), 10 - count));
            // Example: a count of 7 and 5 files gives max 3, so three are sent, the count becomes
            // 10 and the limit event fires, and the other two are deleted. A count of 12 gives max
            // 0, so every file is deleted.
            for (File file : dumps.subList(0, max)) {
                getPresenter(RequestDispatcher.class).sendFileOnce(DumpReport.DumpType.BREAKPAD_DUMP, file);
            }
            if (max > 0) {
                DumpCounter dumpCounter = getPresenter(DumpCounter.class);
                int total = count + max;
                dumpCounter.setDaySessionCount(total);
                if (total >= 10) {
                    reportCrashEvent(new NamedValues(ReportEvent.BREAKPAD_DAILY_CRASH_LIMIT_REACHED.getLabel()));
                }
            }
            // Files beyond the allowance are deleted unsent, not kept for a later period.
            for (File file : dumps.subList(max, dumps.size())) {
                file.delete();
            }
            if (!dumps.isEmpty()) {
                reportCrashEvent(new NamedValues(ReportEvent.BREAKPAD_CRASH_OCCURRED.getLabel()));
            }
        }
    }

    public void reportNonFatal(NonFatalEvent nonFatalEvent) {
        ExceptionReport exceptionReport = new ExceptionReport(nonFatalEvent.getName());
        // Gated by the ECP dump mode instead of the exceptions mode, and deduplicated on the name
        // alone even though the event title also carries the source.
        if (getReportingMode().isEcpDumpsEnabled() && !this.reportedExceptions.contains(exceptionReport)) {
            sendEvent(nonFatalEvent.getSource() + "-" + nonFatalEvent.getName(), new ExceptionReportBuilder(getProperties(), getFlavor()).buildExceptionReport(nonFatalEvent), DumpReport.ReportType.EXCEPTIONS);
            markReported(exceptionReport);
        }
    }

    public void reportCrashEvent(NamedValues namedValues) {
        // The duplicate key is namedValues.toString(), while the event title is only its name.
        ExceptionReport exceptionReport = new ExceptionReport(namedValues.toString());
        if (getReportingMode().isExceptionsEventsEnabled() && !this.reportedExceptions.contains(exceptionReport)) {
            sendEvent(namedValues.getName(), new ExceptionReportBuilder(getProperties(), getFlavor()).buildErrorEventReport(namedValues), DumpReport.ReportType.EXCEPTIONS);
            markReported(exceptionReport);
        }
    }

    public void processPendingReports() {
        List<String> pendingReports = PendingReports.getAll();
        if (pendingReports != null) {
            for (String pendingReport : pendingReports) {
                String content = AndroidVersion.readText(pendingReport);
                if (!StringUtils2.isEmptySequence(content)) {
                    // Format: id;;;version;;;trace[;;;fatal[;;;key;,;value,,,key;,;value]]
                    String[] parts = content.split(";;;");
                    if (parts.length >= 3) {
                        String crashId = parts[0];
                        String version = parts[1];
                        String stackTrace = parts[2];
                        // A record with exactly three fields counts as fatal, so
                        // "id;;;version;;;trace" gives fatal true and no extras.
                        boolean fatal = parts.length < 4 || Boolean.parseBoolean(parts[3]);
                        Map<String, Object> extras = new HashMap<>();
                        if (parts.length > 4) {
                            for (String entry : parts[4].split(",,,")) {
                                // Pairs without a value are skipped, and any text after a second
                                // ";,;" is dropped.
                                String[] keyValue = entry.split(";,;");
                                if (keyValue.length >= 2) {
                                    extras.put(keyValue[0], keyValue[1]);
                                }
                            }
                        }
                        // A record is not sent if it has another version, an empty id, or the last
                        // processed id. It is still announced and recorded as last processed
                        // below.
                        if (new AndroidVersion().getVersionName().equals(version) && !StringUtils2.isEmptySequence(crashId) && !crashId.equals(SettingsAccess2.getValue(ReportKeys.LAST_PROCESSED_CRASH))) {
                            ExceptionReport exceptionReport = new ExceptionReport(crashId);
                            if (!this.reportedExceptions.contains(exceptionReport)) {
                                sendEvent(crashId, new ExceptionReportBuilder(getProperties(), getFlavor()).buildExceptionEvent(crashId, stackTrace, fatal, extras), DumpReport.ReportType.EXCEPTIONS);
                                markReported(exceptionReport);
                            }
                        }
                        LegacyEventBus.emit(CriticalCrashesSource.class, crashId, stackTrace);
                        SettingsAccess2.putValue(ReportKeys.LAST_PROCESSED_CRASH, crashId);
                    }
                }
                // Each file is deleted after one pass, malformed or empty ones included, so no
                // record is retried.
                PendingReports.delete(pendingReport);
            }
        }
    }

    @Override // unnamed.AbstractTrackedApp
    public void populateDeviceInfo() {
        super.populateDeviceInfo();
        // Loading must come before the dump and pending-report steps so their duplicate checks see
        // the stored keys.
        loadReported();
        addProperty("seatId", getSetupStatus().get(AppSettings2.ecpSeatId));
        sendPendingDumps();
        processPendingReports();
    }

    @Override // unnamed.AbstractTrackedApp
    public String computeFlavor() {
        // This product id is the flavor passed to every ExceptionReportBuilder here.
        return getViewModel2(DiagnosticsInfoProvider.class).getProductId();
    }

    public void clearReported() {
        this.reportedExceptions.clear();
        getSetupStatus().clear(ReportKeys.REPORTED_EXCEPTIONS);
    }
}
