package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Summary notification posted instead of two or more notifications that need attention; the
 * config carries their number as ISSUES_COUNT.
 */
public class MultipleAttentionsNotification extends NotificationSpec {

    public final int getIssuesCount() {
        return getExtras().getInt("ISSUES_COUNT");
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(NotificationTexts.issuesDescription);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getFormattedString(R.string.notification_attentions_count_title, getIssuesCount());
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }

    @Override
    public String getTag() {
        return "service";
    }
}
