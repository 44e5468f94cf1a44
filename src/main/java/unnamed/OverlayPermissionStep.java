/*
 * Shows the overlay permission page only on Android 10 (Q) or later, and only while
 * OverlayPermissionStep2 is present, required and not yet granted.
 */
package unnamed;

import android.os.Build;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 3 - Grant overlay permission")
public class OverlayPermissionStep extends BaseStepActivity {

	@Override
	public boolean shouldShow() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && !isOverlayGranted();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		showPage("PK_BP_PERMISSION_OVERLAY");
	}

	/**
	 * A missing step, or one that is not required, counts as granted.
	 */
	public final boolean isOverlayGranted() {
		PermissionStepBase step =
		   getRouter(OverlayPermissionStep2.class);
		if (step != null
		   && step.isRequired()
		   && !step.isGranted()) {
			return false;
		}
		return true;
	}
}
