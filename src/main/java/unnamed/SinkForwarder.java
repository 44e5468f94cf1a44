package unnamed;

/**
 * Only info messages go straight to the wrapped target. Warnings, events and exceptions are passed
 * to AnalyticsEvents together with this forwarder.
 */
public final class SinkForwarder implements LogSink {
    public final LogTarget sink;

    public SinkForwarder(LogTarget logTarget) {
        this.sink = logTarget;
    }

    @Override
    public final void logInfo(String str) {
        this.sink.info(str);
    }

    @Override
    public void logWarning(String str) {
        AnalyticsEvents.logFailure(this, str);
    }

    @Override
    public void logEvent(OperationResult3 operationResult3, String str) {
        AnalyticsEvents.logClose(this, operationResult3, str);
    }

    @Override
    public void logException(OperationResult3 operationResult3, String str) {
        AnalyticsEvents.logOpen(this, operationResult3, str);
    }
}
