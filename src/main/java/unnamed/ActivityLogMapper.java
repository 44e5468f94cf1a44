/*
 * Turns each ListEntry log record into an ActivityLogItem for display by switching on its event
 * type. Each branch picks a LogSeverity and fills the title, subtitle or detail from string
 * resources, formatted with values the record carries in its title, subtitle and count. The
 * scan-finished branches share scanSeverity and scanResultMessage, which read the count as a
 * result code and the title as a boolean. The scanned-app and file branches parse a
 * ThreatSeverity2 from the subtitle and map its category through threatSeverity.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;

/**
 * Solidify raw records into presentation layer beans
 */
public class ActivityLogMapper implements EventConverter<ListEntry, ActivityLogItem> {

    @NonNull
    @Override
    public ActivityLogItem convert(@NonNull ListEntry source) {

        // Starts as EMPTY so that a type with no case below returns EMPTY unchanged.
        ActivityLogItem item = ActivityLogItem.EMPTY;

        LogEventType type = source.getType();
        switch (type) {
            case DETECTION_MODULES_UPDATED: {
                // For this type the record's title holds the value that is formatted into the
                // detail text.
                String us = source.getTitle();

                item = new ActivityLogItem(source, LogSeverity.INFORMATION);
                item.setTitle(R.string.activity_log_updated_detection_modules);
                item.setDetail(ResourceHelper.getFormattedString(R.string.activity_log_updated_detection_modules_detail, us));

                break;
            }
            case DETECTION_RESOLVED: {
                // Here the title holds the text parsed into a ThreatSeverity2, whose name is shown
                // in the subtitle.
                ThreatSeverity2 ts = ThreatSeverity2.parse(source.getTitle());

                LogSeverity severity = LogSeverity.OK;
                int detail = R.string.activity_log_threat_resolved_removed;
                // Only a count of exactly 3 turns the defaults (OK, removed) into WARNING with the
                // ignored-detections text; any other count keeps OK.
                if (3 == source.getCount()) {
                    severity = LogSeverity.WARNING;
                    detail = R.string.activity_log_threat_resolved_added_to_ignored_detections;
                }

                item = new ActivityLogItem(source, severity);
                item.setSubtitle(ResourceHelper.getFormattedString(R.string.activity_log_detection_resolved, ts.getName()));
                item.setDetailRes(detail);

                break;
            }
            case ON_DEMAND_SCAN_FINISHED: {
                // The count is the scan result code and the title a flag for detections;
                // Boolean.parseBoolean gives false for null or any text other than "true" in any
                // case. For example, count 2 with title "true" gives ERROR severity and the
                // detections-found message.
                int result = source.getCount();
                boolean detections = Boolean.parseBoolean(source.getTitle());

                item = new ActivityLogItem(source, scanSeverity(result));
                item.setTitle(R.string.activity_log_on_demand_scan_finished);
                item.setDetail(scanResultMessage(result, detections));

                break;
            }
            // Same handling as the on-demand scan; only the title resource differs.
            case SCHEDULED_SCAN_FINISHED: {
                int result = source.getCount();
                boolean detections = Boolean.parseBoolean(source.getTitle());

                item = new ActivityLogItem(source, scanSeverity(result));
                item.setTitle(R.string.activity_log_scheduled_scan_finished);
                item.setDetail(scanResultMessage(result, detections));

                break;
            }
            // Same handling as the on-demand scan; only the title resource differs.
            case ON_EXTERNAL_MEDIA_SCAN_FINISHED: {
                int result = source.getCount();
                boolean detections = Boolean.parseBoolean(source.getTitle());

                item = new ActivityLogItem(source, scanSeverity(result));
                item.setTitle(R.string.activity_log_on_external_media_scan_finished);
                item.setDetail(scanResultMessage(result, detections));

                break;
            }
            // Same handling as the on-demand scan; only the title resource differs.
            case ON_CHARGER_SCAN_FINISHED: {
                int result = source.getCount();
                boolean detections = Boolean.parseBoolean(source.getTitle());

                item = new ActivityLogItem(source, scanSeverity(result));
                item.setTitle(R.string.activity_log_on_charger_scan_finished);
                item.setDetail(scanResultMessage(result, detections));

                break;
            }
            // Mirrors DETECTION_RESOLVED, including the count of 3 giving WARNING, but uses the
            // threat wording for the subtitle and the ignore detail.
            case THREAT_RESOLVED: {
                ThreatSeverity2 ts = ThreatSeverity2.parse(source.getTitle());

                LogSeverity severity = LogSeverity.OK;
                int detail = R.string.activity_log_threat_resolved_removed;
                if (3 == source.getCount()) {
                    severity = LogSeverity.WARNING;
                    detail = R.string.activity_log_threat_resolved_added_to_ignore_threats;
                }

                item = new ActivityLogItem(source, severity);
                item.setSubtitle(ResourceHelper.getFormattedString(R.string.activity_log_threat_resolved, ts.getName()));
                item.setDetailRes(detail);

                break;
            }
            // Same handling as the on-demand scan; only the title resource differs.
            case FIRST_SCAN_SCAN_FINISHED: {
                int result = source.getCount();
                boolean detections = Boolean.parseBoolean(source.getTitle());

                item = new ActivityLogItem(source, scanSeverity(result));
                item.setTitle(R.string.activity_log_first_scan_finished);
                item.setDetail(scanResultMessage(result, detections));

                break;
            }
            case APPLICATION_SCANNED: {
                String s = source.getSubtitle();

                // A non-blank subtitle holds the parsed threat; a blank one means nothing was
                // found, so the item is OK with the no-threats text.
                if (!StringUtils2.isBlank(s)) {
                    ThreatSeverity2 ts = ThreatSeverity2.parse(s);

                    // The severity comes from the threat's category: critical gives ERROR, any
                    // other category WARNING.
                    item = new ActivityLogItem(source, threatSeverity(ts.getCategory()));
                    item.setSubtitle(ResourceHelper.getFormattedHtml(R.string.activity_log_application_updated, source.getTitle()));
                    item.setDetail(ResourceHelper.getFormattedString(R.string.activity_log_threat_resolved, ts.getName()));

                } else {
                    item = new ActivityLogItem(source, LogSeverity.OK);
                    item.setSubtitle(ResourceHelper.getFormattedHtml(R.string.activity_log_application_updated, source.getTitle()));
                    item.setDetail(ResourceHelper.getString2(R.string.antivirus_no_threats_found));
                }

                break;
            }
            case NEW_APP_SCANNED: {
                String s = source.getSubtitle();

                if (!StringUtils2.isBlank(s)) {
                    ThreatSeverity2 ts = ThreatSeverity2.parse(s);

                    item = new ActivityLogItem(source, threatSeverity(ts.getCategory()));
                    item.setSubtitle(ResourceHelper.getFormattedHtml(R.string.activity_log_application_install, source.getTitle()));

                    // Threats that ThreatUtils flags as unsafe apps get the detection wording; all
                    // others get the threat wording.
                    int detection = ThreatUtils.isUnsafeApp(ts)
                            ? R.string.activity_log_detection_resolved
                            : R.string.activity_log_threat_resolved;
                    item.setDetail(ResourceHelper.getFormattedString(detection, ts.getName()));

                } else {
                    item = new ActivityLogItem(source, LogSeverity.OK);
                    item.setSubtitle(ResourceHelper.getFormattedHtml(R.string.activity_log_application_install, source.getTitle()));
                    item.setDetail(ResourceHelper.getString2(R.string.antivirus_no_threats_found));
                }

                break;
            }
            case FILE_SCANNED: {
                String s = source.getSubtitle();

                if (!StringUtils2.isBlank(s)) {
                    ThreatSeverity2 ts = ThreatSeverity2.parse(s);

                    item = new ActivityLogItem(source, threatSeverity(ts.getCategory()));
                    // The subtitle shows only what FileUtils.getFileName extracts from the
                    // record's title, not the whole title.
                    item.setSubtitle(ResourceHelper.getFormattedHtml(R.string.activity_log_file_scan, FileUtils.getFileName(source.getTitle())));

                    int detection = ThreatUtils.isUnsafeApp(ts)
                            ? R.string.activity_log_detection_resolved
                            : R.string.activity_log_threat_resolved;
                    item.setDetail(ResourceHelper.getFormattedString(detection, ts.getName()));

                } else {
                    item = new ActivityLogItem(source, LogSeverity.OK);
                    item.setSubtitle(ResourceHelper.getFormattedHtml(R.string.activity_log_file_scan, FileUtils.getFileName(source.getTitle())));
                    item.setDetail(ResourceHelper.getString2(R.string.antivirus_no_threats_found));
                }

                break;
            }

            default:
                // Unhandled types are only logged; the EMPTY item is still returned.
                Logger3.warning(ActivityLogMapper.class, "${1034}", type);
        }

        return item;
    }

    /**
     * Maps a scan result code to a severity: 2 gives ERROR, 1 or 4 give WARNING, and every other
     * value, including 0 and negatives, gives OK.
     */
    @NonNull
    public final LogSeverity scanSeverity(int result) {

        LogSeverity ls = LogSeverity.OK;
        if (2 == result) {
            ls = LogSeverity.ERROR;
        } else if ((1 == result) || (4 == result)) {
            ls = LogSeverity.WARNING;
        }

        return ls;
    }

    @NonNull
    public final LogSeverity threatSeverity(ThreatSeverity2.Category cat) {
        return (ThreatSeverity2.Category.SCAN_CRITICAL == cat)
                ? LogSeverity.ERROR
                : LogSeverity.WARNING;
    }

    /**
     * Code 4 is checked first, so it gives the canceled text even though it is above zero. Any
     * other positive code gives detections-found when the flag is true and threats-found when it
     * is false. Zero or below gives no-threats-found; for example (1, false) gives threats-found
     * and (0, true) gives no-threats-found.
     */
    @NonNull
    public final String scanResultMessage(int result, boolean detections) {

        int message = R.string.antivirus_no_threats_found;
        if (4 == result) {
            message = R.string.antivirus_scan_canceled;
        } else if (result > 0) {
            message = (detections)
                    ? R.string.antivirus_detections_found
                    : R.string.antivirus_threats_found;
        }

        return ResourceHelper.getString2(message);
    }

}
