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
    public final void onAction(String str) {
        this.sink.info(str);
    }

    @Override
    public void onFailure(String str) {
        AnalyticsEvents.logFailure(this, str);
    }

    @Override
    public void onClose(OperationResult3 operationResult3, String str) {
        AnalyticsEvents.logClose(this, operationResult3, str);
    }

    @Override
    public void onOpen(OperationResult3 operationResult3, String str) {
        AnalyticsEvents.logOpen(this, operationResult3, str);
    }
}
