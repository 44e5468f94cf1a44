package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Screen keys registered here are the names other steps navigate by. For example,
 * EmailVerificationStep shows "verify_email_info".
 */
public class WelcomeWizard extends AuthorizationBasePage {
    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.USER;
    }

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return ComponentFactory.class;
    }

    @Override
    public void registerScreens() {
        addScreen("welcome", BasePage::new);
        addScreen("login", MyEsetLogInPage::new);
        // One factory backs three operation keys, and errorScreen backs three error keys. Each
        // call of a constructor reference still creates a new page.
        ScreenFactory operationScreen = OperationProgressPage::new;
        addScreen("check_credentials", operationScreen);
        ScreenFactory errorScreen = ActivationErrorFragment::new;
        addScreen("check_credentials_error", errorScreen);
        addScreen("create_account", CreateAccountFragment::new);
        addScreen("create_account_operation", operationScreen);
        addScreen("create_account_error", errorScreen);
        addScreen("verify_email_info", VerifyEmailInfoPage::new);
        addScreen("enter_device_name", EnterDeviceNameFragment::new);
        addScreen("associate_operation", operationScreen);
        addScreen("associate_error", errorScreen);
        addScreen("launch_activation", LicenceWizardPage::new);
        addScreen("device_connected", DeviceConnectedPage::new);
    }

    @Override
    public void onNavigationResult(int status, Object data) {
        // Every navigation result is handled the same way, whatever its status or data.
        getHostActivity().x0().g();
    }

    @Override
    public int getContainerId() {
        return R.id.my_eset_wizard;
    }
}
