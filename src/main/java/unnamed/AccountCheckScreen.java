/*
 * Checks the account when the screen is entered. It records a page id, reads the stored Google
 * account name and runs an ObservableField task whose stream comes from
 * AccountInfo2.resendVerification with that email. A Long result is sent on with code -100. A
 * Boolean result is mapped to a code. The screen is shown only while AccountInfo2 reports not
 * activated.
 */
package unnamed;

public class AccountCheckScreen extends CancellableTaskHolder {
    private SettingsValue createAccountCheckStream(String email) {
        AccountInfo2 accountModel = getRouter(AccountInfo2.class);
        return accountModel.resendVerification(email);
    }

    private void onAccountIdResult(Long result) {
        sendResult(-100, result);
    }

    private void onAccountExistsResult(Boolean accountExists) {
        // True sends -1 and false sends 11, with no payload.
        sendResult(accountExists ? -1 : 11);
    }

    @Override
    public boolean shouldShow() {
        return !getRouter(AccountInfo2.class).isActivated();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("check_account_exists");

        String email = getPresenter(GoogleAccountManager.class).getStoredAccountName();

        ObservableField observable = new ObservableField<>();
        // The email is read once on entry and captured here, and the stream itself is built only
        // when the task subscribes.
        observable.setSubscriptionSource(() -> createAccountCheckStream(email));
        observable.setLongSink((ResultCallback6<Long>) r -> { onAccountIdResult(r); });
        observable.setValueSink((ResultCallback6<Boolean>) r -> { onAccountExistsResult(r); });
        runTask(observable);
    }
}
