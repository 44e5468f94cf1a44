/*
 * Turns a list entry from the browser protection log into an activity log item, choosing its
 * severity, title and subtitle by the entry's type. Installed-browser entries use the count as a
 * protection flag, blocked-site entries show the entry's title as the subtitle, and scanned-page
 * entries format the count into the title. Entries of any other type are logged as a warning and
 * yield the shared empty item.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;

/**
 * Browser Activity Log Converts List Entry to Log Item View Model.
 *
 * @see ActivityLogItem
 * @see LogEventType
 */
public class BrowserActivityLogMapper implements EventConverter<ListEntry, ActivityLogItem> {
    @NonNull
    @Override
    public ActivityLogItem convert(@NonNull ListEntry listEntry) {
        // Starting from ActivityLogItem.EMPTY means an unhandled type returns that shared instance
        // instead of null, which keeps the @NonNull promise.
        ActivityLogItem item = ActivityLogItem.EMPTY;

        switch (listEntry.getType()) {
            case BROWSER_INSTALLED:
                // a count of 0 means the browser is protected, any other value that it is not
                boolean isProtected = listEntry.getCount() == 0;
                // A count of 0 gives OK with the protected subtitle, while a count of 2 gives
                // ERROR with the unprotected subtitle.
                item = new ActivityLogItem(listEntry, isProtected ? LogSeverity.OK : LogSeverity.ERROR);
                // The entry's title is formatted into the installed-browser string resource.
                item.setTitle(
                        ResourceHelper.getFormattedString(
                                R.string.activity_log_browser_installed,
                                listEntry.getTitle()));
                item.setSubtitleRes(
                        isProtected
                                ? R.string.activity_log_browser_installed_protected
                                : R.string.activity_log_browser_installed_unprotected);
                break;

            case WEB_SITES_BLOCKED:
                // A blocked site is always reported as ERROR, with a fixed title resource and the
                // entry's own title as the subtitle.
                item = new ActivityLogItem(listEntry, LogSeverity.ERROR);
                item.setTitleRes(R.string.activity_log_blocked_page);
                item.setSubtitle(listEntry.getTitle());
                break;

            case WEB_SITES_SCANNED:
                item = new ActivityLogItem(listEntry, LogSeverity.OK);
                // Here the count is the value shown, so a count of 15 is formatted into the
                // scanned-pages string, and severity is always OK.
                item.setTitle(ResourceHelper.getFormattedString(R.string.activity_log_scanned_pages,
                                                                listEntry.getCount()));
                item.setSubtitleRes(R.string.antivirus_no_threats_found);
                break;

            default:
                // Only a warning is logged here, and item stays EMPTY.
                Logger3.warn(BrowserActivityLogMapper.class, "${1032}",
                             listEntry.getType());
                break;
        }

        return item;
    }
}
