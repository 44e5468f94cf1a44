/*
 * Step that asks for a device name and is shown only while the account is not yet activated.
 */
package unnamed;

public class EnterDeviceNameStep extends BaseStepActivity {
    @Override
    public boolean shouldShow()
    {
        return !getRouter(AccountInfo2.class).isActivated();
    }

    @Override
    public void onEnter()
    {
        super.onEnter();
        showPage("enter_device_name");
    }
}
