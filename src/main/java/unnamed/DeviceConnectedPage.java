/*
 * Wizard step that runs the base entry logic and then shows the page keyed "device_connected".
 */
package unnamed;

public class DeviceConnectedPage extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        showPage("device_connected");
    }
}
