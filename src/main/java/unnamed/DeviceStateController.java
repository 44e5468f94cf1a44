/*
 * Reports protection being switched on or off. Each handler forwards a step number to the event
 * forwarder (602 on enable, 601 on disable), then passes the value to the message view, as a
 * status on enable and as progress on disable.
 */
package unnamed;

public class DeviceStateController extends ComponentBase {

    public final ScanEventForwarder getEventTracker() {
        return getViewModel2(ScanEventForwarder.class);
    }

    public final MessageView getSecurityService() {
        return getRouter(MessageView.class);
    }

    public void onProtectionEnabled(int progress) {
        getEventTracker().forwardStep(602);
        getSecurityService().setStatus(progress);
    }

    public void onProtectionDisabled(int progress) {
        getEventTracker().forwardStep(601);
        getSecurityService().setProgress(progress);
    }
}
