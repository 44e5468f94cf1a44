package unnamed;

/**
 * Last step of the disconnect flow: shows that the device is disconnected.
 */
public class FinishedStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("disconnected");
    }
}
