package unnamed;

public class EmailVerificationStep extends BaseStepActivity {

    @Override
    public boolean needsEmailVerification() {
        // The step is needed only while the account email is unverified.
        return !getRouter(AccountInfo2.class).isAccountVerified();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Must match the key registered in WelcomeWizard.
        showStep("verify_email_info");
    }
}
