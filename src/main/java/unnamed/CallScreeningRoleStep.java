package unnamed;

public class CallScreeningRoleStep extends BaseStepActivity {
    @Override
    public boolean isGranted() {
        // Reads the screening role state through the call filter feature.
        return getRouter(CallFilterFeature.class).isScreeningRoleGranted(false);
    }

    @Override
    public void requestRole() {
        super.requestRole();

        // Marks the role as requested after the parent step has run.
        getRouter(CallFilterFeature.class).setScreeningRoleRequested(true);
        logEvent("call_filter_grant_call_screening_role");
    }
}
