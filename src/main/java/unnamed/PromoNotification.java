/*
 * Describes a silent promotional notification whose title and subtext show the same HTML string
 * resource, and whose click action posts FeatureKeys.toggleOne through EventBus3.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * Notifications shown in the Notification Bar
 */
public class PromoNotification extends NotificationSpec {

	@Override
	public CharSequence getTitle() {
		return ResourceHelper.getHtml(R.string.promo_code_get_premium_protection_free);
	}

	@Override
	public CharSequence getContentText() {
		return ResourceHelper.getHtml(R.string.promo_code_notification_header);
	}

	@Override
	public CharSequence getSubText() {
		return ResourceHelper.getHtml(R.string.promo_code_get_premium_protection_free);
	}

	@Override
	public boolean isSilent() {
		return true;
	}

	@Override
	public InjectingActivityBase getActionFor(NotificationActionID actionId) {
		// Actions other than CLICK return null.
		InjectingActivityBase result = null;
		if (actionId == NotificationActionID.CLICK) {
			result = new InjectingActivityBase() {
				@Override
				public void onCreateComponent() {
					EventBus3.execute(FeatureKeys.toggleOne);
				}
			};
		}
		return result;
	}
}
