/*
 * Adapts a PremiumUpgradeScreen to LogSink: actions go to its openFromLink with the event string,
 * while failure, close and open events go to the matching AnalyticsEvents helpers, which receive
 * this sink along with the event data.
 */
package unnamed;

public final class ForwardingLogger implements LogSink {
    public final PremiumUpgradeScreen logger;

    public ForwardingLogger(PremiumUpgradeScreen logger) {
        this.logger = logger;
    }

    @Override
    public final void onAction(String event) {
        logger.openFromLink(event);
    }

    @Override
    public void onFailure(String event) {
        AnalyticsEvents.logFailure(this, event);
    }

    @Override
    public void onClose(OperationResult3 error, String event) {
        AnalyticsEvents.logClose(this, error, event);
    }

    @Override
    public void onOpen(OperationResult3 result, String message) {
        AnalyticsEvents.logOpen(this, result, message);
    }
}
