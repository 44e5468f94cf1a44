package unnamed;

public class NavigateToLicenseAction extends InjectingActivityBase implements ComponentProvider4 {

    /**
     * Refreshes account promos when this action's component is created.
     */
    @Override
    public void onCreateComponent() {
        getRouter(MyEsetPromoHandler.class).updateConnectedPromo();
    }
}
