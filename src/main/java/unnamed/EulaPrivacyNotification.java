/*
 * Notification for EULA and privacy updates; its title and text are read from string resources,
 * and the subtext reuses the title.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * Represents notification for eula/privacy updates and it's logic
 */
public class EulaPrivacyNotification extends NotificationSpec {

	@Override
	public InjectingActivityBase getActionFor(NotificationActionID actionID) {
		// Only a click has an action, a new ScanStatusRefresher; any other action ID yields null.
		if (actionID == NotificationActionID.CLICK) {
			return new ScanStatusRefresher();
		}
		return null;
	}

	@Override
	public CharSequence getTitle() {
		return ResourceHelper.getString2(R.string.eula_and_privacy_review);
	}

	@Override
	public CharSequence getContentText() {
		return ResourceHelper.getString2(R.string.eula_and_privacy_update);
	}

	@Override
	public CharSequence getSubText() {
		return getTitle();
	}
}
