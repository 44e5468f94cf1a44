/*
 * Page that, on entry, runs a task fed by the account's trial-time setting for the page data, and
 * sends each long value it emits on as a page result.
 */
package unnamed;

/**
 * Authorization progress page. Performs server operation.
 */
public class AuthorizationProgressPage extends CancellableTaskHolder {
    public AuthorizationProgressPage() {
        super();
    }

    private SettingsValue getAccountSetting() {
        AccountInfo2 accountInfo = getRouter(AccountInfo2.class);
        return accountInfo.getTrialTimeLeft((KeyValuePair) getData());
    }

    public final void updateProgress(long newValue) {
        // A value of -1 ends with result code -1 alone; any other value, such as 5000, is sent
        // under code -100 together with that value.
        if (-1L == newValue) {
            sendResult(-1);
        } else {
            sendResult(-100, newValue);
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("authorization_operation_progress");
        ObservableField value = new ObservableField();
        value.setSubscriptionSource(() -> getAccountSetting());
        // The value sink and the long sink both lead to updateProgress, so either kind of emission
        // becomes a result.
        value.setValueSink((ResultCallback6<Long>) value1 -> updateProgress(value1));
        value.setLongSink((ResultCallback6<Long>) value1 -> updateProgress(value1));
        runTask(value);
    }
}
