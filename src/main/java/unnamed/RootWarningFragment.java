/*
 * A screen shown only while ScanOptionsView reports the root issue unresolved. It records the
 * user's choice in the shared Bundle and delivers that Bundle under "ROOT" on entry.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class RootWarningFragment extends BundleResultFragment implements ComponentProvider4 {

	@Override
	public void handleAction(int actionId, @Nullable Object data) {
		// Action 0 records Leave and -1 records Proceed anyway; any other id records nothing.
		if (actionId == 0) {
			getBundle().putString("Root page", "Leave");
		} else if (actionId == -1) {
			getBundle().putString("Root page", "Proceed anyway");
		}
		super.handleAction(actionId, data);
	}

	@Override
	public void onStepResult(int resultCode, @Nullable Object result) {
		// Only Boolean.TRUE counts; null or any other value records false.
		if (Boolean.TRUE.equals(result)) {
			getBundle().putBoolean("Root ignored", true);
			getPresenter(ScanOptionsView.class).setIgnoreRootIssue(true);
		} else {
			getBundle().putBoolean("Root ignored", false);
		}
		super.onStepResult(resultCode, result);
	}

	@Override
	public boolean shouldShow() {
		return !getPresenter(ScanOptionsView.class).isRootIssueResolved();
	}

	@Override
	public void onEnter() {
		deliverResult("ROOT", (Bundle) getData());
	}

	public final Bundle getBundle() {
		return (Bundle) getData();
	}
}
