package unnamed;

/**
 * Registers the account entered on the create account page (a KeyValuePair of email and
 * password) while the "create_account_operation" progress page shows. Success ends with -1 and
 * the email, a failure with -100 and the error code.
 */
public class CreateAccountAction extends CancellableTaskHolder {
    private SettingsValue<AccountAuthorization> createAccountRequest(KeyValuePair credentials) {
        return getRouter(AccountInfo2.class).registerAccount(credentials);
    }

    private void onAccountCreated(KeyValuePair credentials) {
        sendResult(-1, credentials.getName());
    }

    private void onAccountError(Long errorCode) {
        sendResult(-100, errorCode);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("create_account_operation");

        KeyValuePair credentials = (KeyValuePair) getData();

        ObservableField<AccountAuthorization> request = new ObservableField<>();
        request.setSubscriptionSource(() -> createAccountRequest(credentials));
        request.setValueSink(authorization -> onAccountCreated(credentials));
        request.setLongSink(this::onAccountError);
        runTask(request);
    }
}
