package unnamed;

/**
 * First step of the app lock setup (AppLockSetupSteps): the app lock introduction page
 * ("app_lock_introduction", AppLockIntroFragment), whose button goes on (-1), as StartStep shows
 * the anti-theft introduction. Back from here ends the setup.
 */
public class AppLockIntroStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("app_lock_introduction");
    }
}
