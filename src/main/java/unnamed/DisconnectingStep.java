/*
 * Progress step: when the account is already activated it runs startTrial, otherwise it activates
 * the account with the KeyValuePair passed as step data. The outcome ends the step through one of
 * two result handlers.
 */
package unnamed;

import android.app.Activity;

public class DisconnectingStep extends CancellableTaskHolder {
    private void onDisconnectError(ConfigValue error) {
        // A ConfigValue outcome ends the step with RESULT_OK and no data.
        sendResult(Activity.RESULT_OK, null);
    }

    private void onDisconnectResult(Long result) {
        // A Long outcome ends the step with result code -100, carrying that value.
        sendResult(-100, result);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("disconnecting_progress");

        AccountInfo2 checker = getRouter(AccountInfo2.class);

        ObservableField task = new ObservableField<>();

        if (checker.isActivated()) {
            task.setSubscriptionSource(checker::startTrial);
        } else {
            KeyValuePair map = (KeyValuePair) getData();
            task.setSubscriptionSource(() -> checker.activateAccount(map));
        }

        task.setValueSink((ResultCallback6<ConfigValue>) this::onDisconnectError);
        task.setLongSink((ResultCallback6<Long>) this::onDisconnectResult);

        runTask(task);
    }
}
