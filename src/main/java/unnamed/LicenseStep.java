package unnamed;

public class LicenseStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        // The only action on start is recording this screen name.
        showPage("ID_STARTUP_WIZARD_LICENSE_STEP");
    }
}
