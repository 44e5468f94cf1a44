/*
 * Setup step shown only while the call-screening role can still be requested; entering it switches
 * the call filter on and opens the role-grant page.
 */
package unnamed;

public class CallScreeningRoleStep extends BaseStepActivity {
    @Override
    public boolean shouldShow() {
        return !isGranted();
    }

   
    public boolean isGranted() {
        return !getRouter(CallFilterFeature.class).canRequestRole(false);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        getRouter(CallFilterFeature.class).setEnabled(true);
        showPage("call_filter_grant_call_screening_role");
    }
}
