/*
 * Fills an analytics event named "CONNECTED_HOME" with one boolean parameter taken from the static
 * auto-scan setting.
 */
package unnamed;

public class ConnectedHomeLogSection extends BaseComponent {

    @Override
    public void handle(EventParamsBuilder builder) {
        builder.setEventName("CONNECTED_HOME");
        builder.addBoolParam("Auto scan enabled", ConnectedHomeSettings.autoScanStatus);
    }
}
