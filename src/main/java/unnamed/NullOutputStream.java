/*
 * OutputStream that discards every byte written; the array forms still pass the array to
 * Preconditions2.checkNotNull, and toString returns a fixed label.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {

    @Override // java.io.OutputStream
    public final void write(int b) {
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b) {
        Preconditions2.checkNotNull(b);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b, int off, int len) {
        Preconditions2.checkNotNull(b);
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
