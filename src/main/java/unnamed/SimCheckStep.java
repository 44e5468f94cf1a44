package unnamed;

/**
 * Anti-theft setup step after the verify e-mail page (AntitheftActivateOperation): while the
 * "antitheft_verify_email_operation_progress" page shows, it asks the server whether the account
 * e-mail is verified yet (as EmailVerificationTask does in the onboarding flow). Verified (an
 * active account) goes on with -1, an account still waiting for the confirmation returns to the
 * verify e-mail page with 8, a failed request goes to its error page with -100 and the error code.
 */
public class SimCheckStep extends CancellableTaskHolder {

    private SettingsValue<AccountAuthRequest.AccountStatus> createStatusRequest() {
        return getRouter(AccountInfo2.class).getStatus(true);
    }

    private void onStatus(AccountAuthRequest.AccountStatus status) {
        sendResult(status == AccountAuthRequest.AccountStatus.ACTIVE ? -1 : 8, null);
    }

    private void onStatusError(Long errorCode) {
        sendResult(-100, errorCode);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_verify_email_operation_progress");

        ObservableField<AccountAuthRequest.AccountStatus> request = new ObservableField<>();
        request.setSubscriptionSource(this::createStatusRequest);
        request.setValueSink(this::onStatus);
        request.setLongSink(this::onStatusError);
        runTask(request);
    }
}
