/*
 * Supplies the click action and three texts for an antivirus notification, picking a threat or a
 * detection wording from the CONTAINS_DETECTIONS extra. Each text getter reads the extras again on
 * every call and loads its string through ResourceHelper.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class AntivirusNotificationContent extends NotificationSpec {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        // Only the click action gets a handler; any other action id yields null.
        if (actionId == NotificationActionID.CLICK) {
            return new ShowNotificationAction();
        }
        return null;
    }


    @Override
    public CharSequence getTitle() {
        // isThreat is true when CONTAINS_DETECTIONS is false, so the threat wording is used then
        // and the detection wording is used when the flag is true.
        boolean isThreat = !getExtras().getBoolean("CONTAINS_DETECTIONS");
        int stringRes;
        if (isThreat) {
            stringRes = R.string.antivirus_review_and_resolve_threats;
        } else {
            stringRes = R.string.antivirus_review_and_resolve_detections;
        }


        return ResourceHelper.getHtml(stringRes);
    }

    @Override
    public CharSequence getContentText() {
        // ISSUES_COUNT is passed as the single format argument of whichever string is chosen
        // below.
        int issuesCount = getExtras().getInt("ISSUES_COUNT");
        boolean isThreat = !getExtras().getBoolean("CONTAINS_DETECTIONS");
        int stringRes;
        if (isThreat) {
            stringRes = R.string.antivirus_unresolved_threats;
        } else {
            stringRes = R.string.antivirus_unresolved_detections;
        }


        return ResourceHelper.getFormattedString(stringRes, issuesCount);
    }

    @Override
    public CharSequence getSubText() {
        boolean isThreat = !getExtras().getBoolean("CONTAINS_DETECTIONS");
        int stringRes;
        if (isThreat) {
            stringRes = R.string.antivirus_ticker_threats_found;
        } else {
            stringRes = R.string.antivirus_ticker_detections_found;
        }


        return ResourceHelper.getHtml(stringRes);
    }
}
