/*
 * Builds a notification with a single Allow action. Its content text and its action both come from
 * a CounterState read out of the notification extras under the key FEATURE.
 */
package unnamed;

import android.os.Bundle;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class AllowAccessNotification2 extends BaseNotification {

	@Override
	public InjectingActivityBase getActionById(NotificationActionID actionId) {
		// Only ALLOW maps to an action; any other id yields null.
		if(actionId == NotificationActionID.ALLOW) {
			return new AllowAccessAction(createFeatureParams());
		}

		return null;
	}

	@Override
	public List<NotificationActionHolder> getActions() {
		List<NotificationActionHolder> actions = new ArrayList<>();
		actions.add(new NotificationActionHolder(NotificationActionID.ALLOW, R.string.common_allow));
		return actions;
	}

	@Override
	public CharSequence getTitle() {
		return ResourceHelper.getHtml(R.string.permission_allow_access_notification_detail);
	}

	@Override
	public CharSequence getContentText() {
		CounterState params = createFeatureParams();
		int messageId = params.getMessageId();

		return ResourceHelper.getHtml(messageId);
	}

	/**
	 * Builds a new CounterState on each call, so getContentText and getActionById each read the
	 * extras afresh.
	 */
	public final CounterState createFeatureParams() {
		CounterState params = new CounterState();

		Bundle state = getExtras();
		BundleUtils.readInto(state, "FEATURE", params);

		return params;
	}
}
