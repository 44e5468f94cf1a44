package unnamed;

/**
 * The anti-theft log-in page ("antitheft_log_in" of AntitheftLegacyWizardFragment, shown by
 * LogInStep): the account log-in page, whose log in goes on with 5 and the typed credentials
 * (KeyValuePair of e-mail and password), the result AntitheftActivateOperation links to the log in
 * (AntitheftLoginStep); create account stays 6 with the typed e-mail.
 */
public class AntitheftLogInPage extends MyEsetLogInPage {
    public static final int RESULT_ANTITHEFT_LOG_IN = 5;

    @Override
    public void onStatusChanged(int status) {
        if (status == RESULT_LOG_IN) {
            deliverResult(RESULT_ANTITHEFT_LOG_IN, new KeyValuePair(emailField.getText().toString(), passwordField.getText().toString()));
        } else {
            super.onStatusChanged(status);
        }
    }
}
