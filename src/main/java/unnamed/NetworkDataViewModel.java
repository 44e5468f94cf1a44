package unnamed;

/**
 * The user's choice about sending network data (the Wi-Fi network snapshots): asked once by the
 * connected-home consent dialog and the privacy consent page, kept by the ToggleScreen manager
 * (WifiSnapshotFeature).
 */
public class NetworkDataViewModel extends ComponentBase {

    /**
     * @return whether the user has answered, whichever way
     */
    public boolean isAccepted() {
        return getRouter(ToggleScreen.class).isToggleOn();
    }

    public void setSendingEnabled(boolean enabled) {
        getRouter(ToggleScreen.class).setToggleState(enabled);
    }}
