/*
 * Runs a feature-disable operation when entered. It records a page id, takes the screen's data as
 * a KeyValuePair and runs a task whose stream is MainScreenState.disableFeature with that config.
 * A ConfigValue emission sends result -1 with no payload, and a Long emission sends -100 with the
 * value.
 */
package unnamed;

public class AntitheftOperationScreen extends CancellableTaskHolder {
    private SettingsValue createProgressStream(KeyValuePair config) {
        MainScreenState model = getRouter(MainScreenState.class);
        return model.disableFeature(config);
    }

    private void onOperationError(ConfigValue e) {
        sendResult(-1, null);
    }

    private void onOperationResult(Long result) {
        sendResult(-100, result);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_operation_progress");

        // A null data value passes the cast and reaches disableFeature; data of another type
        // throws ClassCastException here.
        KeyValuePair config = (KeyValuePair) getData();

        ObservableField observable = new ObservableField<>();
        observable.setSubscriptionSource(() -> createProgressStream(config));
        observable.setValueSink((ResultCallback6<ConfigValue>) e -> { onOperationError(e); });
        observable.setLongSink((ResultCallback6<Long>) r -> { onOperationResult(r); });
        runTask(observable);
    }
}
