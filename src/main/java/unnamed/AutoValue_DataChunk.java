package unnamed;

import androidx.annotation.Nullable;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

import java.util.Arrays;

/**
 * Value class behind DataChunk, in the form the AutoValue processor would generate (the build
 * runs without annotation processing). The three long properties are required; the timestamp set
 * on the builder is the value getSize returns.
 */
final class AutoValue_DataChunk extends DataChunk {
    private final long length;
    private final int mode;
    private final long offset;
    @Nullable
    private final byte[] bytes;
    @Nullable
    private final String name;
    private final long size;
    @Nullable
    private final NetworkConnectionInfo source;

    private AutoValue_DataChunk(long length, int mode, long offset, @Nullable byte[] bytes, @Nullable String name,
                                long size, @Nullable NetworkConnectionInfo source) {
        this.length = length;
        this.mode = mode;
        this.offset = offset;
        this.bytes = bytes;
        this.name = name;
        this.size = size;
        this.source = source;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "DataChunk{length=" + length + ", mode=" + mode + ", offset=" + offset + ", bytes="
                + Arrays.toString(bytes) + ", name=" + name + ", size=" + size + ", source=" + source + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AutoValue_DataChunk)) {
            return false;
        }
        AutoValue_DataChunk that = (AutoValue_DataChunk) o;
        return length == that.length
                && mode == that.mode
                && offset == that.offset
                && Arrays.equals(bytes, that.bytes)
                && (name == null ? that.name == null : name.equals(that.name))
                && size == that.size
                && (source == null ? that.source == null : source.equals(that.source));
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= (int) ((length >>> 32) ^ length);
        h *= 1000003;
        h ^= mode;
        h *= 1000003;
        h ^= (int) ((offset >>> 32) ^ offset);
        h *= 1000003;
        h ^= Arrays.hashCode(bytes);
        h *= 1000003;
        h ^= name == null ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (int) ((size >>> 32) ^ size);
        h *= 1000003;
        h ^= source == null ? 0 : source.hashCode();
        return h;
    }

    static final class Builder extends DataChunk.Builder {
        private Long length;
        private int mode;
        private Long offset;
        private byte[] bytes;
        private String name;
        private Long timestamp;
        private NetworkConnectionInfo source;

        Builder() {
        }

        @Override
        public DataChunk.Builder setBytes(@Nullable byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        @Override
        public DataChunk.Builder setLength(long length) {
            this.length = length;
            return this;
        }

        @Override
        public DataChunk.Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        @Override
        public DataChunk.Builder setName(@Nullable String name) {
            this.name = name;
            return this;
        }

        @Override
        public DataChunk.Builder setOffset(long offset) {
            this.offset = offset;
            return this;
        }

        @Override
        public DataChunk.Builder setSource(@Nullable NetworkConnectionInfo source) {
            this.source = source;
            return this;
        }

        @Override
        public DataChunk.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public DataChunk build() {
            String missing = "";
            if (length == null) {
                missing += " length";
            }
            if (offset == null) {
                missing += " offset";
            }
            if (timestamp == null) {
                missing += " timestamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_DataChunk(length, mode, offset, bytes, name, timestamp, source);
        }
    }
}
