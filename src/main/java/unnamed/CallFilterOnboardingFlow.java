/*
 * Runs the onboarding that turns on the call filter as a sequence of pages: an introduction,
 * runtime permissions, notification access and the call screening role. Each page is registered
 * under a string key with a factory instead of a ready instance. When the flow reports a result,
 * it goes back to the main page and, only on RESULT_OK, opens the enabled page and sets the call
 * filter scan option.
 */
package unnamed;

import android.app.Activity;

import com.quanorix.ems2.tele2.R;

public class CallFilterOnboardingFlow extends AuthorizationBasePage {


  @Override
  public Class<? extends StateMachine> getStateMachineClass() {
    return CallFilterOnboardingScreen.class;
  }

  @Override
  public void initSteps() {
    addPage("call_filter_introduction", IntroductionPage2::new);
    addPage(
        "call_filter_grant_runtime_permissions",
        () -> StartupPermissionPage.newInstance(Feature.CALL_FILTER_ENABLE)
    );
    addPage("call_filter_grant_notification_access_permission",
            () -> LayoutPermissionPage.newInstance(R.layout.call_filter_grant_notification_access_page,
                                                   NotificationAccessPage.class));


    addPage("call_filter_grant_call_screening_role",
        () -> RoleFragment.newInstance(
            "android.app.role.CALL_SCREENING",
            R.layout.call_filter_grant_call_screening_role_page
        )
    );
  }

  @Override
  public void onEvent(int resultCode, Object payload) {
    // This runs for every result code, so a cancelled or failed flow also leaves the onboarding
    // pages.
    getNavigator().getPageState().returnToMainPage();

    if (Activity.RESULT_OK == resultCode) {
      getNavigator().openPage(new CallFilterEnabledPage());

      // Other result codes leave the scan option untouched.
      ScanFacade feature = getViewModel(ScanFacade.class);
      feature.setScanOption("Call Filter active", true);
    }
  }
}
