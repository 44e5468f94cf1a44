package unnamed;

public class LicenseStep extends BaseStepActivity {
    @Override
    public void onStepStarted() {
        super.onStepStarted();
        // The only action on start is recording this screen name.
        logScreen("ID_STARTUP_WIZARD_LICENSE_STEP");
    }
}
