/*
 * Wraps a stream so that at most a given number of bytes can be read, reporting end of stream once
 * that budget is spent; closing it closes the source and zeroes the budget.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {

    public final InputStream source;

    public long remaining;

    public LimitedInputStream(InputStream is, long length) {
        this.source = is;
        this.remaining = length;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        this.source.close();
        this.remaining = 0L;
    }

    @Override
    public final int read() throws IOException {
        long remaining = this.remaining;
        if (remaining <= 0) {
            return -1;
        }
        // The single-byte read lowers the budget before reading, so a read from a source already
        // at its end still uses up one byte.
        this.remaining = remaining - 1;
        return this.source.read();
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        long remaining = this.remaining;
        if (remaining <= 0) {
            return -1;
        }
        // Example: len 4096 with 100 left reads at most 100 bytes; the budget drops only by the
        // bytes actually returned.
        int maxLength = (int) Math.min(len, remaining);
        int count = this.source.read(b, off, maxLength);
        if (count != -1) {
            this.remaining -= count;
        }
        return count;
    }
}
