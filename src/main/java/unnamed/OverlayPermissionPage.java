/*
 * Wizard step that is shown only while the overlay permission is still missing.
 */
package unnamed;

public class OverlayPermissionPage extends BaseStepActivity {

	@Override
	public void onEnter() {
		super.onEnter();

		setPageId("app_lock_grant_overlay_permission");
	}

	public final boolean isOverlayPermissionGranted() {
		OverlayPermissionStep2 requiredStep = getRouter(OverlayPermissionStep2.class);
		// A missing OverlayPermissionStep2, a step that isn't required, or a granted one all count
		// as granted.
		return (requiredStep == null) || !requiredStep.isRequired() || requiredStep.isGranted();
	}

	@Override
	public boolean shouldShow() {
		return !isOverlayPermissionGranted();
	}
}
