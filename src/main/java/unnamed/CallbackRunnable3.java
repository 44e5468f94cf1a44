/*
 * Runnable that, when run, passes the service-timeout billing result to the listener it was
 * constructed with.
 */
package unnamed;

/**
 * Sends a callback result.
 */
public final class CallbackRunnable3 implements Runnable {
    public final EventListener callback;

    public CallbackRunnable3(BillingManager owner, EventListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onEvent(BillingResults.SERVICE_TIMEOUT);
    }
}
