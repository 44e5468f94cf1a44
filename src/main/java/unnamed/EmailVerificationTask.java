package unnamed;

/**
 * Asks the server whether the account email is verified yet, while the "verify_email" progress
 * page shows. A verified (active) account ends with -1, an account still waiting for
 * confirmation with 8; when the server can't be asked the step goes back (0) with the error
 * code, so the email page can be tried again.
 */
public class EmailVerificationTask extends CancellableTaskHolder {
    private SettingsValue<AccountAuthRequest.AccountStatus> createStatusRequest() {
        return getRouter(AccountInfo2.class).getStatus(true);
    }

    private void onStatus(AccountAuthRequest.AccountStatus status) {
        sendResult(status == AccountAuthRequest.AccountStatus.ACTIVE ? -1 : 8, null);
    }

    private void onStatusError(Long errorCode) {
        sendResult(0, errorCode);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("verify_email");

        ObservableField<AccountAuthRequest.AccountStatus> request = new ObservableField<>();
        request.setSubscriptionSource(this::createStatusRequest);
        request.setValueSink(this::onStatus);
        request.setLongSink(this::onStatusError);
        runTask(request);
    }
}
