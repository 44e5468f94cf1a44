/*
 * Sends typed requests through a fixed transport context, endpoint, encoding and transformer. Each
 * send builds a new OutgoingRequest from those fixed fields and the given request, then hands it
 * to the transport listener together with a schedule callback. send uses the default callback from
 * PriorityHelper.
 */
package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;

public final class EventRequestSender<T> implements RequestSender<T> {

    public final TransportContext transportContext;
    public final String endpoint;
    public final Encoding encoder;
    public final Transformer2<T, byte[]> transformer;
    public final ResultListener4 transport;

    public EventRequestSender(TransportContext transportContext, String endpoint, Encoding encoder, Transformer2<T, byte[]> transformer, ResultListener4 transport) {
        this.transportContext = transportContext;
        this.endpoint = endpoint;
        this.encoder = encoder;
        this.transformer = transformer;
        this.transport = transport;
    }

    public void sendWithPriority(PrioritizedValue<T> request, TransportScheduleCallback priority) {
        ResultListener4 transport = this.transport;
        // A new builder is used for each request, so several requests can be sent in turn through
        // one sender.
        OutgoingRequest.Builder builder = OutgoingRequest.builder();
        builder.setTransportContext(transportContext);
        builder.setRequest(request);
        builder.setEndpoint(endpoint);
        builder.setTransformer(transformer);
        builder.setEncoding(encoder);
        transport.onResult(builder.build(), priority);
    }

    @Override
    public void send(PrioritizedValue<T> request) {
        // sendWithPriority is called with the callback from PriorityHelper.getDefault().
        sendWithPriority(request, PriorityHelper.getDefault());
    }

    public static void logError(Exception e) {
    }
}
