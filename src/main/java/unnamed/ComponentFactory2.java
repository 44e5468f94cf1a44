package unnamed;

/**
 * Creates a {@link BackendTransport} for the given context.
 */
public interface ComponentFactory2 {
    /**
     * Builds the transport for the given context. It is called with the context the transport
     * should use.
     */
    TransportBackend create(TransportContext config);
}
