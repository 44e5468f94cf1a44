package unnamed;

public class MobileNetworkErrorPage extends PermissionStep {

    @Override
    public void onShowContent() {
        super.onShowContent();
        // Called after super.onShowContent() so the base setup runs first.
        setPageName("ERROR_MOBILE_NETWORK_PAGE");
    }
}
