/*
 * Runnable that passes its stored ApiRequestResult to the static deliver method on whatever thread
 * runs it.
 */
package unnamed;

public final class ServiceCallRunnable implements Runnable {

    public final ApiRequest.ApiRequestResult callback;

    @Override
    public final void run() {
        ApiRequest.ApiRequestResult.deliver(callback);
    }

    public ServiceCallRunnable(ApiRequest.ApiRequestResult callback) {
        this.callback = callback;
    }
}
