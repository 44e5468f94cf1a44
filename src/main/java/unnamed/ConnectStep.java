/*
 * A wizard step that shows only when the SHOW_CONNECT_STEP setting is on and the account is not
 * activated or not premium.
 */
package unnamed;

public class ConnectStep extends BaseStepActivity {
    @Override
    public boolean shouldShow() {
        boolean connectStepEnabled = getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.SHOW_CONNECT_STEP).booleanValue();
        boolean connected = getRouter(AccountInfo2.class).isActivated();
        boolean premium = getViewModel2(LicenseState2.class).isPremiumLicense();
        // An activated account with a premium license hides the step.
        return connectStepEnabled && (!connected || !premium);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_MYESET_CONNECT_STEP");
    }
}
