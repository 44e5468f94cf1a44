package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Records the label of the pressed button in the shared bundle. Only ids 0 and -1 are recorded;
 * other ids pass straight to the base handler.
 */
public class RootWarningFragment extends BundleResultFragment implements ComponentProvider4 {

	@Override
	public void handleAction(int i, @Nullable Object obj) {
		if (i == 0) {
			getBundle().putString("Root page", "Leave");
		} else if (i == -1) {
			getBundle().putString("Root page", "Proceed anyway");
		}
		super.handleAction(i, obj);
	}

	@Override
	public void onStepResult(int i, @Nullable Object obj) {
		// Only Boolean.TRUE sets the presenter flag, which makes shouldShow return false from then
		// on. Null or any other value stores false.
		if (Boolean.TRUE.equals(obj)) {
			getBundle().putBoolean("Root ignored", true);
			getPresenter(ScanOptionsView.class).setIgnoreRootIssue(true);
		} else {
			getBundle().putBoolean("Root ignored", false);
		}
		super.onStepResult(i, obj);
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
