package unnamed;

/**
 * One event on its way from a sender to the runtime: the context and transport name it goes to,
 * the event, and the transformer and encoding that turn its value into the stored bytes.
 */
public final class OutgoingRequest {
    public final TransportContext transportContext;
    public final String endpoint;
    public final PrioritizedValue<?> request;
    public final Transformer2<?, byte[]> transformer;
    public final Encoding encoding;

    public OutgoingRequest(TransportContext transportContext, String endpoint, PrioritizedValue<?> request,
                           Transformer2<?, byte[]> transformer, Encoding encoding) {
        this.transportContext = transportContext;
        this.endpoint = endpoint;
        this.request = request;
        this.transformer = transformer;
        this.encoding = encoding;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransportContext getScheme() {
        return transportContext;
    }

    public String getName() {
        return endpoint;
    }

    public PrioritizedValue<?> getEncoder() {
        return request;
    }

    public Encoding getEncryptionParams() {
        return encoding;
    }

    /**
     * The event's value run through the transformer; the transformer was built for the event's
     * payload type, so the unchecked cast holds.
     */
    @SuppressWarnings("unchecked")
    public byte[] decrypt() {
        return ((Transformer2<Object, byte[]>) transformer).transform(request.getValue());
    }

    public static final class Builder {
        public TransportContext transportContext;
        public String endpoint;
        public PrioritizedValue<?> request;
        public Transformer2<?, byte[]> transformer;
        public Encoding encoding;

        public Builder setTransportContext(TransportContext transportContext) {
            if (transportContext == null) {
                throw new NullPointerException("Null transportContext");
            }
            this.transportContext = transportContext;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            if (endpoint == null) {
                throw new NullPointerException("Null transportName");
            }
            this.endpoint = endpoint;
            return this;
        }

        public Builder setRequest(PrioritizedValue<?> request) {
            if (request == null) {
                throw new NullPointerException("Null event");
            }
            this.request = request;
            return this;
        }

        public Builder setTransformer(Transformer2<?, byte[]> transformer) {
            if (transformer == null) {
                throw new NullPointerException("Null transformer");
            }
            this.transformer = transformer;
            return this;
        }

        public Builder setEncoding(Encoding encoding) {
            if (encoding == null) {
                throw new NullPointerException("Null encoding");
            }
            this.encoding = encoding;
            return this;
        }

        /**
         * Every property is required; the message names the ones still unset.
         */
        public OutgoingRequest build() {
            String missing = "";
            if (transportContext == null) {
                missing += " transportContext";
            }
            if (endpoint == null) {
                missing += " transportName";
            }
            if (request == null) {
                missing += " event";
            }
            if (transformer == null) {
                missing += " transformer";
            }
            if (encoding == null) {
                missing += " encoding";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new OutgoingRequest(transportContext, endpoint, request, transformer, encoding);
        }
    }
}
