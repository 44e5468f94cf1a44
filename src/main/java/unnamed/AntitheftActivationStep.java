package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * Last step of the anti-theft setup: turns anti-theft on at the server while the progress page
 * shows. Success ends the flow with -1; a server error goes on with -100 and its error code.
 */
@AnalyticsName("Step 13 - Activate anti-theft")
public class AntitheftActivationStep extends CancellableTaskHolder {

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_activate_operation_progress");

        ObservableField<ConfigValue> task = new ObservableField<>();
        task.setSubscriptionSource(() -> getRouter(MainScreenState.class).enableFeature());
        task.setValueSink(done -> sendResult(-1, null));
        task.setLongSink(errorCode -> sendResult(-100, errorCode));
        runTask(task);
    }
}
