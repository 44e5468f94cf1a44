/*
 * Step page that takes the id "app_lock_create_pin" on entry and asks to be shown only while the
 * router's flag 1 check reports no PIN.
 */
package unnamed;

public class AppLockPinPage extends BaseStepActivity {

    public AppLockPinPage() {
        super();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("app_lock_create_pin");
    }

    @Override
    public boolean shouldShow() {
        return !hasPin();
    }

    public final boolean hasPin() {
        CustomerCareApi helper = getRouter(CustomerCareApi.class);
        return helper.hasFlag(1);
    }
}
