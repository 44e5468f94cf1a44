/*
 * Hash helpers and shared types for protocol buffer messages. The long and boolean hashes follow
 * Java's hashCode rules, and byte ranges use a rolling hash with multiplier 31. The nested
 * interfaces describe numbered enum values and lists that can be frozen.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoInternal {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        com.google.protobuf.CodedInputStream.newInstance(EMPTY_BYTES);
    }

    public static int updateHash(int hash, byte[] data, int offset, int length) {
        int result = hash;

        // Bytes are signed, so 0xFF adds -1. For example, seed 2 over {1, 2} gives 2*31+1 = 63,
        // then 63*31+2 = 1955.
        for (int i = offset; i < offset + length; ++i) {
            result = result * 31 + data[i];
        }

        return result;
    }

    public static int hashLong(long n) {
        // Folds the high 32 bits into the low ones, as Long.hashCode does.
        return (int) (n ^ (n >>> 32));
    }

    public static int hashBoolean(boolean b) {
        // Uses the same constants as Boolean.hashCode.
        return b ? 1231 : 1237;
    }

    public static int hashBytes(byte[] bytes) {
        return hashBytesRange(bytes, 0, bytes.length);
    }

    public static int hashBytesRange(byte[] bytes, int offset, int length) {
        // The length seeds the hash, so zero-filled arrays of different lengths hash differently;
        // an empty array gives 0 and so comes out as 1.
        int h = updateHash(length, bytes, offset, length);

        // A hash of zero is mapped to one.
        return h == 0 ? 1 : h;
    }

    public interface Enumerated {
        int getNumber();
    }

    public interface ProtobufList<E> extends List<E>, RandomAccess {

        void makeImmutable();

        boolean isMutable();

        ProtobufList<E> mutableCopyWithCapacity(int capacity);
    }
}
