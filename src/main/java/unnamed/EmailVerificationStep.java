/*
 * Wizard step shown only while the account is unverified; on entry it shows the verify_email_info
 * page.
 */
package unnamed;

public class EmailVerificationStep extends BaseStepActivity {

    @Override
    public boolean shouldShow() {
        return !getRouter(AccountInfo2.class).isAccountVerified();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("verify_email_info");
    }
}
