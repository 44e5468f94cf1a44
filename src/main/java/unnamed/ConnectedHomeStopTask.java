/*
 * When the screen is left, sends result code -1 to whoever waits for this fragment's result.
 */
package unnamed;

public class ConnectedHomeStopTask extends BundleResultFragment {
    @Override
    public void onLeave() {
        sendResult(-1);
    }
}
