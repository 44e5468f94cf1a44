/*
 * User-level wizard run by OnboardingStateMachine that registers its pages under string keys in
 * initSteps; any event it receives pops one entry off the navigator's page back stack.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class WelcomeWizard extends AuthorizationBasePage {
    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.USER;
    }

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return OnboardingStateMachine.class;
    }

    @Override
    public void initSteps() {
        addPage("welcome", BasePage::new);
        addPage("login", MyEsetLogInPage::new);
        // One provider serves all three operation keys, and errorScreen likewise serves the three
        // error keys, so those pages differ only by key.
        FragmentProvider operationScreen = WaitingPage::new;
        addPage("check_credentials", operationScreen);
        FragmentProvider errorScreen = ActivationErrorFragment::new;
        addPage("check_credentials_error", errorScreen);
        addPage("create_account", CreateAccountFragment::new);
        addPage("create_account_operation", operationScreen);
        addPage("create_account_error", errorScreen);
        // The key EmailVerificationStep shows on entry.
        addPage("verify_email_info", VerifyEmailInfoFragment::new);
        addPage("enter_device_name", EnterDeviceNameFragment::new);
        addPage("associate_operation", operationScreen);
        addPage("associate_error", errorScreen);
        addPage("launch_activation", LicenceWizardPage::new);
        addPage("device_connected", DeviceConnectedFragment::new);
    }

    @Override
    public void onEvent(int status, Object data) {
        getNavigator().getPageState().popBackStack();
    }

    @Override
    public int getContainerId() {
        return R.id.my_eset_wizard;
    }
}
