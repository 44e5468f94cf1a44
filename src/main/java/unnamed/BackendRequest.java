package unnamed;

import androidx.annotation.Nullable;

/**
 * One upload to a TransportBackend: the batch of events and the context's payload bytes.
 */
public final class BackendRequest {
    public final Iterable<EventParams> events;
    @Nullable
    public final byte[] payload;

    public BackendRequest(Iterable<EventParams> events, @Nullable byte[] payload) {
        this.events = events;
        this.payload = payload;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Iterable<EventParams> getEvents() {
        return events;
    }

    @Nullable
    public byte[] getPayload() {
        return payload;
    }

    public static final class Builder {
        private Iterable<EventParams> events;
        private byte[] payload;

        public Builder setEvents(Iterable<EventParams> events) {
            this.events = events;
            return this;
        }

        public Builder setPayload(@Nullable byte[] payload) {
            this.payload = payload;
            return this;
        }

        /**
         * The events are required; the payload may stay null.
         */
        public BackendRequest build() {
            if (events == null) {
                throw new IllegalStateException("Missing required properties: events");
            }
            return new BackendRequest(events, payload);
        }
    }
}
