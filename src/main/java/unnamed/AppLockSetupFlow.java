package unnamed;

import android.app.Activity;

import com.quanorix.ems2.tele2.R;

/**
 * The app lock setup that AppLockPageOpener opens while app lock is off: the pages of the steps
 * of AppLockSetupSteps under the ids the steps ask for (AppLockFeature, AppLockPinPage,
 * OverlayPermissionPage), as CallFilterOnboardingFlow does for the call filter. When the setup
 * ends with RESULT_OK, the app lock main page follows.
 */
public class AppLockSetupFlow extends AuthorizationBasePage {

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return AppLockSetupMachine.class;
    }

    @Override
    public void initSteps() {
        addPage("app_lock_introduction", AppLockIntroFragment::new);
        addPage("app_lock_grant_runtime_permissions", () -> StartupPermissionPage.newInstance(Feature.APP_LOCK_INTRUDER_ALERT));
        addPage("app_lock_create_pin", CreatePinPage::new);
        addPage("app_lock_grant_overlay_permission",
                () -> LayoutPermissionPage.newInstance(R.layout.app_lock_grant_overlay_permission_page, OverlayPermissionStep2.class));
    }

    @Override
    public void onEvent(int resultCode, Object payload) {
        // Every result clears the setup's pages; only RESULT_OK opens the main page.
        getNavigator().getPageState().returnToMainPage();

        if (Activity.RESULT_OK == resultCode) {
            getNavigator().openPage(new AppLockFragment());
        }
    }
}
