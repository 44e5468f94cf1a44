package unnamed;

public class MobileNetworkErrorPage extends BaseStepActivity {

    @Override
    public void onEnter() {
        super.onEnter();
        // Called after super.onEnter() so the base setup runs first.
        setPageId("ERROR_MOBILE_NETWORK_PAGE");
    }
}
