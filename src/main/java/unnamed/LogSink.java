package unnamed;

/**
 * Listener of a purchase flow: onAction is called when the purchase is done (with the product
 * id, or null); the failure, close and open events go to AnalyticsEvents unless an
 * implementation handles them.
 */
public interface LogSink {
    void onAction(String value);

    default void onFailure(String source) {
        AnalyticsEvents.logFailure(this, source);
    }

    default void onClose(OperationResult3 result, String source) {
        AnalyticsEvents.logClose(this, result, source);
    }

    default void onOpen(OperationResult3 result, String source) {
        AnalyticsEvents.logOpen(this, result, source);
    }
}
