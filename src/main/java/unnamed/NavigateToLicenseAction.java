package unnamed;

public class NavigateToLicenseAction extends InjectingActivityBase implements ComponentProvider4 {

    /**
     * Dismisses the connected notification (for the current license kind) when this action's
     * component is created, as RefreshAction dismisses the account promo.
     */
    @Override
    public void onCreateComponent() {
        getRouter(MyEsetPromoHandler.class).dismissConnectedPromo();
    }
}
