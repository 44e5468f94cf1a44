/*
 * Creates request senders for named payloads, but only for encodings in the supported set it was
 * given. Each sender gets the factory's shared context and runtime along with its own name,
 * encoding and transformer. An unsupported encoding throws IllegalArgumentException listing the
 * supported ones.
 */
package unnamed;

import java.util.Set;

public final class TransportFactory implements TransportFactoryContract {
    public final Set<Encoding> supportedEncodings;
    public final TransportContext context;
    public final ResultListener4 runtime;

    public TransportFactory(final Set<Encoding> supportedEncodings,
                            final TransportContext context,
                            final ResultListener4 runtime) {
        this.supportedEncodings = supportedEncodings;
        this.context = context;
        this.runtime = runtime;
    }

    @Override
    public <T> RequestSender<T> newTransport(
            String name,
            Class<T> payloadType,
            Encoding payloadEncoding,
            Transformer2<T, byte[]> payloadTransformer) {
        // Support is decided by the set's contains, which uses Encoding's equals.
        if (supportedEncodings.contains(payloadEncoding)) {
            return new EventRequestSender<>(
                    context, name, payloadEncoding, payloadTransformer, runtime);
        } else {
            // The message lists the whole supported set so the caller can see which encodings
            // would have been accepted.
            throw new IllegalArgumentException(
                    String.format(
                            "%s is not supported byt this factory. Supported encodings are: %s.",
                            payloadEncoding, supportedEncodings));
        }
    }

}
