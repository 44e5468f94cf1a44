package unnamed;

/**
 * Creates named senders whose payloads are turned into bytes by the given transformer and
 * stored with the given encoding.
 */
public interface TransportFactoryContract {

    <T> RequestSender<T> newTransport(
            String name,
            Class<T> payloadType,
            Encoding payloadEncoding,
            Transformer2<T, byte[]> payloadTransformer);
}
