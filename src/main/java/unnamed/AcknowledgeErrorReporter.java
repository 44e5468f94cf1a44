/*
 * Runnable that logs a failed purchase acknowledgement as a BillingClient warning, then reports
 * ACKNOWLEDGE_ERROR to the task's listener.
 */
package unnamed;

public final class AcknowledgeErrorReporter implements Runnable {
    public final PurchaseHistoryTask task;
    public final Exception error;

    public AcknowledgeErrorReporter(PurchaseHistoryTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        String message = String.valueOf(error);
        // Capacity is the message length plus 32, exactly the length of the fixed prefix.
        BillingLog.logWarning("BillingClient", new StringBuilder(String.valueOf(message).length() + 32).append("Error acknowledge purchase; ex: ").append(message).toString());
        task.listener.onResult(BillingResults.ACKNOWLEDGE_ERROR);
    }
}
