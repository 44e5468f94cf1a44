package unnamed;

/**
 * Only actions go straight to the wrapped target. Failures, closes and opens are passed
 * to AnalyticsEvents together with this forwarder.
 */
public final class SinkForwarder implements LogSink {
    public final LogTarget sink;

    public SinkForwarder(LogTarget logTarget) {
        this.sink = logTarget;
    }

    @Override
    public final void onAction(String value) {
        this.sink.info(value);
    }

    @Override
    public void onFailure(String source) {
        AnalyticsEvents.logFailure(this, source);
    }

    @Override
    public void onClose(OperationResult3 result, String source) {
        AnalyticsEvents.logClose(this, result, source);
    }

    @Override
    public void onOpen(OperationResult3 result, String source) {
        AnalyticsEvents.logOpen(this, result, source);
    }
}
