/*
 * Creates a WifiItem from the WifiStateModule state's current value, read once when called.
 */
package unnamed;

public class PaymentFragment extends BaseDetector implements SessionCallbacks, ComponentProvider4 {

    public WifiItem createPresenter() {
        final ThreatEntry state = getRouter(WifiStateModule.class).observeState().getValue();
        return new WifiItem(state);
    }
}
