package unnamed;

public class LicenseKeyPage extends BaseStepActivity {

    @Override
    public void onSetup() {
        super.onSetup();
        // The screen id is set after the base setup has run.
        setScreenId("ID_ENTER_LICENSE_KEY");
    }
}
