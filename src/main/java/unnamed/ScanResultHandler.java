/*
 * Turns scan outcomes into ListEntry events and passes each one to EventForwarder2. On-access
 * reports yield one entry per detail item, titled by app name or file name, with a severity code.
 * A finished on-demand scan yields one summary entry whose event type depends on the trigger.
 * Severity levels become codes through severityToCode, which gives 2 for critical, 1 for warning
 * and 0 otherwise; a finished scan whose worst code is 0 is reported as 4.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.framework.commands.Handler;

import java.io.File;
import java.util.List;

/**
 * Generates activity log events from scan results.
 */
public class ScanResultHandler extends AbstractFeatureHandler {

    @Handler(declaredIn = FeatureSettings3.class, key = "${397}")
    public void onOnAccessScanResult(ScanReport report) {
        // Reports with any other status are ignored entirely.
        if (report.getStatus() == ScanReport.ScanStatus.ON_ACCESS) {
            for (WrappedStatusNode item : report.getDetails()) {
                // Application items get NEW_APP_SCANNED or APPLICATION_SCANNED depending on
                // whether the package was recently installed; every other item is logged as
                // FILE_SCANNED.
                if (item.isApplication()) {
                    int status = 0;
                    // Status stays 0 unless the item is connected; only then is its threat name
                    // looked up to get a severity.
                    if (item.isConnected()) {
                        ThreatSeverity2 severity = ThreatSeverity2.fromName(item.getThreatName());
                        status = severityToCode(severity.getLevel());
                    }
                    LogEventType eventType = getPresenter(AppPackageHelper.class).isRecentlyInstalled(item.getPackageName()) ?
                            LogEventType.NEW_APP_SCANNED :
                            LogEventType.APPLICATION_SCANNED;
                    EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
                    ListEntry entry = new ListEntry(eventType);
                    entry.setTitle(item.getAppName());
                    entry.setCount(status);
                    entry.setSubtitle(item.getThreatName());
                    forwarder.handleEvent(entry);
                } else {
                    int status = 0;
                    if (item.isConnected()) {
                        ThreatSeverity2 severity = ThreatSeverity2.fromName(item.getThreatName());
                        status = severityToCode(severity.getLevel());
                    }
                    EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
                    ListEntry entry = new ListEntry(LogEventType.FILE_SCANNED);
                    // Only the last path segment is kept, e.g. "/sdcard/dir/a.apk" becomes
                    // "a.apk".
                    entry.setTitle(new File(item.getPath()).getName());
                    entry.setCount(status);
                    entry.setSubtitle(item.getThreatName());
                    forwarder.handleEvent(entry);
                }
            }
        }
    }

    @NonNull
    public final LogEventType toScanFinishedEvent(ScanResult3.ScanTrigger trigger) {
        LogEventType eventType;
        // Any trigger not listed, including explicit on-demand runs, maps to
        // ON_DEMAND_SCAN_FINISHED.
        switch (trigger) {
            case FIRST_SCAN:
                eventType = LogEventType.FIRST_SCAN_SCAN_FINISHED;
                break;
            case SCHEDULED:
                eventType = LogEventType.SCHEDULED_SCAN_FINISHED;
                break;
            case SCAN_WHILE_CHARGING:
                eventType = LogEventType.ON_CHARGER_SCAN_FINISHED;
                break;
            case EXTERNAL_MEDIA_SCAN:
                eventType = LogEventType.ON_EXTERNAL_MEDIA_SCAN_FINISHED;
                break;
            default:
                eventType = LogEventType.ON_DEMAND_SCAN_FINISHED;
                break;
        }
        return eventType;
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${412}")
    public void onOnDemandScanFinished(ScanResult3 result) {
        // Deep scans produce no activity log entry.
        if (!result.isDeepScan()) {
            int status = maxSeverityCode(result.getMainItems());
            // Example: all items at SCAN_OK and the scan finished gives 4; the same items in an
            // unfinished scan stay at 0.
            if (status == 0 && result.isFinished()) {
                status = 4;
            }

            EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
            ListEntry entry = new ListEntry(toScanFinishedEvent(result.getTrigger()));
            // The title carries "true" or "false", depending on whether any main item is unsafe.
            entry.setTitle(Boolean.toString(ThreatUtils.hasUnsafeEntry(result.getMainItems())));
            entry.setCount(status);
            forwarder.handleEvent(entry);
        }
    }

    public static int severityToCode(ThreatSeverity2.Level level) {
        int status;
        switch (level) {
            case SCAN_CRITICAL:
                status = 2;
                break;
            case SCAN_WARNING:
                status = 1;
                break;
            default:
                status = 0;
                break;
        }
        return status;
    }

    /**
     * Relies on enum declaration order: the level with the highest ordinal wins, starting from
     * SCAN_OK, so an empty list yields 0.
     */
    public static int maxSeverityCode(List<RecordItem> items) {
        ThreatSeverity2.Level maxSeverity = ThreatSeverity2.Level.SCAN_OK;
        for (RecordItem item : items) {
            ThreatSeverity2.Level severity = item.getThreat().getLevel();
            if (severity.ordinal() > maxSeverity.ordinal()) {
                maxSeverity = severity;
            }
        }

        return severityToCode(maxSeverity);
    }
}
