package unnamed;

public class ConnectStep extends PermissionStep {
    @Override
    public boolean isStepNeeded() {
        boolean connectStepEnabled = getViewModel(FeatureRegistry.class).getValue(MarketingFeature.SHOW_CONNECT_STEP).booleanValue();
        boolean connected = getRouter(AccountInfo.class).isConnected();
        boolean premium = getViewModel(LicenseManager.class).isPremiumLicense();
        // Shown only if the marketing switch is on and the account is not connected or not
        // premium. A connected premium user skips it.
        return connectStepEnabled && (!connected || !premium);
    }

    @Override
    public void onStepStarted() {
        super.onStepStarted();
        openScreen("ID_MYESET_CONNECT_STEP");
    }
}
