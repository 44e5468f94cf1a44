/*
 * Shows a progress page, then runs an account registration as an observable task, with the request
 * built from the KeyValuePair passed in as data. Each outcome ends the screen through sendResult:
 * a value reported as an authorization sends -1 with no payload, and a Long operation time sends
 * -100 carrying that time.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * Antitheft account creation screen
 * AnalyticsName - {@linkplain AnalyticsName}  name for Analytics purposes
 */
@AnalyticsName("DONT_TRACK")
public class AntitheftCreateAccountScreen extends CancellableTaskHolder {
    private SettingsValue createAccountRequest(final KeyValuePair args) {
        AccountInfo2 accountInfo2 = getRouter(AccountInfo2.class);
        return accountInfo2.registerAccount(args);
    }

    private void onCreateAccountFailed(AccountAuthorization authorization) {
        sendResult(-1, null);
    }

    private void onCreateAccountError(Long operationTime) {
        sendResult(-100, operationTime);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("antitheft_create_account_in_operation_progress");

        // The cast fails if the data passed in is not a KeyValuePair.
        KeyValuePair args = (KeyValuePair) getData();

        ObservableField observable = new ObservableField<>();
        observable.setSubscriptionSource(() -> createAccountRequest(args));
        observable.setValueSink((ResultCallback6<AccountAuthorization>) authorization -> onCreateAccountFailed(authorization));
        observable.setLongSink((ResultCallback6<Long>) operationTime -> onCreateAccountError(operationTime));

        runTask(observable);
    }
}
