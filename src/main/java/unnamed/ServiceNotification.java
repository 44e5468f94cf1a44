/*
 * Notification whose content text and subtext both show an issue count read from its extras, under
 * a fixed title.
 */
package unnamed;

public class ServiceNotification extends NotificationSpec {
    public final int getIssuesCount() {
        // Bundle.getInt returns 0 when ISSUES_COUNT is absent.
        return getExtras().getInt("ISSUES_COUNT");
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(NotificationTexts.issuesDescription);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getFormattedString(NotificationTexts.issuesCountTitle, getIssuesCount());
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
