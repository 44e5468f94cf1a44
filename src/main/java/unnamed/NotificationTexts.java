package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Texts of the issues summary notification (ServiceNotification) and of the out-of-date database
 * notification (NotificationActionHandler).
 */
public final class NotificationTexts {

    /**
     * Takes the number of issues.
     */
    public static final int issuesCountTitle = R.string.notification_issues_count_title;

    public static final int issuesDescription = R.string.notification_issues_description;

    /**
     * getTitle is the detail and getContentText the caption (NotificationBuilder).
     */
    public static final int TITLE = R.string.notification_database_out_of_date_text;

    public static final int CONTENT = R.string.notification_database_out_of_date_title;

    private NotificationTexts() {
    }
}
