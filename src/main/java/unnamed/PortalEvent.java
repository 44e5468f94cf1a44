package unnamed;

/**
 * Reports an anti-theft event of the device to the portal: which event (its ordinal in
 * {@link DeviceEvent}) and its text, such as the new SIM or a location.
 */
public class PortalEvent extends BaseVoidTask {
    public final DeviceEvent event;
    public final String text;

    public PortalEvent(RequestOptions<Void> listener, DeviceEvent event, String text) {
        super(listener);
        this.event = event;
        this.text = text == null ? "" : text;
    }

    public DeviceEvent getEvent() {
        return event;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeRequest(ContentNode command) {
        command.setProperty("type", String.valueOf(event.ordinal()))
                .setProperty("text", text);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Every event must reach the portal, each once.
        return RetryPolicy.RETRY_ONLY_UNIQUE;
    }

    @Override
    public String getRequestName() {
        return "post-device-event";
    }

    @Override
    public String getModuleName() {
        return "antitheft";
    }
}
