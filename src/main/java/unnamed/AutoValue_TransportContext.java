package unnamed;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

/**
 * Value class behind TransportContext, in the form the AutoValue processor would generate (the
 * build runs without annotation processing). toString stays the one TransportContext declares.
 */
final class AutoValue_TransportContext extends TransportContext {
    private final String backendName;
    @Nullable
    private final byte[] payload;
    private final Priority priority;

    private AutoValue_TransportContext(String backendName, @Nullable byte[] payload, Priority priority) {
        this.backendName = backendName;
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Nullable
    @Override
    public byte[] getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext that = (TransportContext) o;
        byte[] thatPayload = that instanceof AutoValue_TransportContext
                ? ((AutoValue_TransportContext) that).payload : that.getPayload();
        return backendName.equals(that.getBackendName())
                && Arrays.equals(payload, thatPayload)
                && priority.equals(that.getPriority());
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= backendName.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(payload);
        h *= 1000003;
        h ^= priority.hashCode();
        return h;
    }

    static final class Builder extends TransportContext.TransportContextBuilder {
        private String backendName;
        private byte[] payload;
        private Priority priority;

        Builder() {
        }

        @Override
        public TransportContext.TransportContextBuilder setBackendName(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        @Override
        public TransportContext.TransportContextBuilder setPayload(@Nullable byte[] payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public TransportContext.TransportContextBuilder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        @Override
        public TransportContext build() {
            String missing = "";
            if (backendName == null) {
                missing += " backendName";
            }
            if (priority == null) {
                missing += " priority";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_TransportContext(backendName, payload, priority);
        }
    }
}
