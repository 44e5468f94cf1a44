/*
 * Relays each connection change to the request's handler as a message with what 1 and the Boolean
 * state, so it is handled on that handler's thread.
 */
package unnamed;

public final class ServiceStateForwarder implements ConnectionMonitor.Listener {
    public final ApiRequest request;

    public ServiceStateForwarder(ApiRequest apiRequest) {
        this.request = apiRequest;
    }

    @Override
    public final void onConnectionChanged(boolean connected) {
        ApiRequest apiRequest = this.request;
        ApiRequest.getHandler(apiRequest).sendMessage(ApiRequest.getHandler(apiRequest).obtainMessage(1, Boolean.valueOf(connected)));
    }
}
