/*
 * Drives an anti-theft login in two chained stages, each an ObservableField wired in onEnter. The
 * first stage reads the account status for the step's data. handleStatus then sends result 8 for
 * an unconfirmed account, or runs the second stage, which performs a default association. Progress
 * from either stage is sent as result -100 with the count. Any association result from the second
 * stage is sent as -1 with no payload.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("DONT_TRACK")
public class AntitheftLoginStep extends CancellableTaskHolder {
    private void handleStatus(ObservableField observableField, AccountAuthRequest.AccountStatus status) {
        if (status == AccountAuthRequest.AccountStatus.UNCONFIRMED) {
            sendResult(8);
        } else {
            runTask(observableField);
        }
    }

    private void reportProgress(Long n) {
        sendResult(-100, n);
    }

    private SettingsValue createStatusSource() {
        return getRouter(AccountInfo2.class).associateDefault();
    }

    private void onFinishFailed(AssociationTask.AssociationResult associationResult) {
        sendResult(-1, null);
    }

    private void reportLoginProgress(Long n) {
        sendResult(-100, n);
    }

    public SettingsValue<AccountAuthRequest.AccountStatus> getAntitheftStatus() {
        // getData must hold a KeyValuePair; any other non-null value fails this cast with a
        // ClassCastException.
        KeyValuePair keyValuePair = (KeyValuePair) getData();
        return getRouter(AccountInfo2.class).checkStatus(keyValuePair);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_log_in_operation_progress");
        ObservableField observableField = new ObservableField();
        ObservableField observableField2 = new ObservableField();
        observableField.setSubscriptionSource(this::getAntitheftStatus);
        observableField.setValueSink((ResultCallback6<AccountAuthRequest.AccountStatus>) status -> handleStatus(observableField2, status));
        observableField.setLongSink((ResultCallback6<Long>) progress -> reportProgress(progress));
        // The second stage is run only from handleStatus, so its source is not called until a
        // status other than UNCONFIRMED arrives.
        observableField2.setSubscriptionSource(() -> createStatusSource());
        observableField2.setValueSink((ResultCallback6<AssociationTask.AssociationResult>) result -> onFinishFailed(result));
        observableField2.setLongSink((ResultCallback6<Long>) progress -> reportLoginProgress(progress));
        runTask(observableField);
    }
}
