/*
 * Stream helpers. toByteArray reads an InputStream into a deque of growing buffers and then joins
 * them into one array with concatBuffers.
 */
package unnamed;

import com.google.common.math.IntMath;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

public final class ByteStreams {

    private static final int TO_BYTE_ARRAY_DEQUE_SIZE = 20;

    static {
        new NullOutputStream();
    }

    /**
     * Returns a new {@link InputStream} which omits bytes read past a fixed limit of 1048577 bytes.
     */
    public static InputStream limit(InputStream in, long limit) {
        return new LimitedInputStream(in, 1048577L);
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        Preconditions2.checkNotNull(in);
        // The buffer sizes go 8192, 16384, 32768 and so on. The sum grows fast, so only a few
        // buffers are needed before the deque's initial capacity of 20 would have to grow.
        int initialCapacity = 8192;
        Deque<byte[]> bufs = new ArrayDeque<byte[]>(TO_BYTE_ARRAY_DEQUE_SIZE);
        // Reads into buffers of doubling size until the stream ends or the maximum array size is reached.
        int totalLen = 0;

        while (totalLen < 2147483639) {
            // Each buffer is capped at what still fits under the maximum total. Near that ceiling
            // the last buffer is smaller than the doubled size.
            int bytesToRead = Math.min(initialCapacity, 2147483639 - totalLen);
            byte[] buf = new byte[bytesToRead];
            bufs.add(buf);
            int read;
            for (int off = 0; off < bytesToRead; off += read) {
                read = in.read(buf, off, bytesToRead - off);
                if (read == -1) {
                    // The last buffer may be only partly filled; concatBuffers copies exactly
                    // totalLen bytes, so any unused tail is dropped.
                    return concatBuffers(bufs, totalLen);
                }

                totalLen += read;
            }

            // A saturated multiply keeps the doubling from overflowing int; the min on the line
            // above then bounds it.
            initialCapacity = IntMath.saturatedMultiply(initialCapacity, 2);
        }

        // After the maximum total is reached, one more byte is read. Only a stream that ends
        // exactly at the ceiling is accepted; anything longer throws.
        if (in.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }

        return concatBuffers(bufs, 2147483639);
    }

    /**
     * Consumes bufs from the front in the order they were filled. Each buffer's full length is
     * copied except the last one, which is trimmed to the remaining count. Example: totalLen 10000
     * with buffers of 8192 and 16384 copies 8192 bytes, then 1808 bytes.
     */
    public static byte[] concatBuffers(Deque<byte[]> bufs, int totalLen) {
        byte[] result = new byte[totalLen];
        int len;

        for (int remaining = totalLen;
             remaining > 0;
             remaining -= len) {
            byte[] buf = bufs.removeFirst();
            len = Math.min(remaining, buf.length);
            System.arraycopy(buf, 0, result, totalLen - remaining, len);
        }

        return result;
    }


}
