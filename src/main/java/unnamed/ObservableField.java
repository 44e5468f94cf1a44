/*
 * Links one SettingsValue subscription to two sinks. subscribe gets the subscription from the
 * supplier and attaches a new ObserverCallback. That callback routes values to valueSink and
 * errors to longSink. Every delivery first calls unsubscribe, which removes the observer and drops
 * the subscription, so a single subscribe is meant to feed a sink once.
 */
package unnamed;

public class ObservableField<T> {
    public ResultCallback6<T> valueSink;
    public ResultCallback6<Long> longSink;
    public SettingsValue<T> subscription;
    public ObserverCallback<T> observer;
    public ValueSupplier<SettingsValue<T>> subscriptionSource;

    private void notifyValue(T value) {
        notifySink(valueSink, value);
    }

    private void notifyLong(Long value) {
        notifySink(longSink, value);
    }

    public void unsubscribe() {
        if (subscription != null) {
            subscription.removeObserver(observer);
            subscription = null;
            observer = null;
        }
    }

    /**
     * Unsubscribing happens even when the sink is null, so a delivery with no sink still ends the
     * subscription.
     */
    public final <C> void notifySink(ResultCallback6<C> resultCallback, C value) {
        unsubscribe();

        if (resultCallback != null) {
            resultCallback.onResult(value);
        }
    }

    public ObservableField<T> setLongSink(ResultCallback6<Long> resultCallback) {
        this.longSink = resultCallback;
        return this;
    }

    public ObservableField<T> setValueSink(ResultCallback6<T> resultCallback) {
        this.valueSink = resultCallback;
        return this;
    }

    public ObservableField<T> setSubscriptionSource(ValueSupplier<SettingsValue<T>> source) {
        this.subscriptionSource = source;
        return this;
    }

    /**
     * Without a supplier, the subscription already held is reused. If none is held either,
     * addObserver dereferences null.
     */
    public SettingsValue<T> subscribe() {
        if (subscriptionSource != null) {
            subscription = subscriptionSource.get();
        }

        ObserverCallback<T> o = new ObserverCallback<>();
        o.setValueCallback(this::notifyValue);
        o.setErrorCallback(this::notifyLong);

        observer = o;

        subscription.addObserver(o);

        return subscription;
    }
}
