package unnamed;

public class EnterDeviceNameStep extends BaseStepActivity {
    @Override
    public boolean isStepVisible()
    {
        // Shown only when no account is signed in.
        return !getRouter(AccountInfo2.class).isActivated();
    }

    @Override
    public void onStepEntered()
    {
        super.onStepEntered();
        trackEvent("enter_device_name");
    }
}
