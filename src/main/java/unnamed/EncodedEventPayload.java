package unnamed;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * An event's payload as stored: the bytes and the encoding they are written in. Two payloads are
 * equal when both the encoding and the bytes are.
 */
public final class EncodedEventPayload {
    public final Encoding encoding;
    public final byte[] bytes;

    public EncodedEventPayload(@NonNull Encoding encoding, @NonNull byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EncodedEventPayload)) {
            return false;
        }
        EncodedEventPayload that = (EncodedEventPayload) o;
        return encoding.equals(that.encoding) && Arrays.equals(bytes, that.bytes);
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h = (h * 1000003) ^ encoding.hashCode();
        return (h * 1000003) ^ Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "EncodedPayload{encoding=" + encoding + ", bytes=[...]}";
    }
}
