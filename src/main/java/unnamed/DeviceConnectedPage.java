package unnamed;

public class DeviceConnectedPage extends BaseStepActivity {
    @Override
    public void onPageShown() {
        super.onPageShown();
        // Logged every time the page is shown, after the base handling.
        logEvent("device_connected");
    }
}
