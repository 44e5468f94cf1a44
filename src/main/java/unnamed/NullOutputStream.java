package unnamed;

import java.io.OutputStream;

/**
 * Discards every byte written. The array overloads still reject a null array, while offset and
 * length are ignored.
 */
public final class NullOutputStream extends OutputStream {

    @Override // java.io.OutputStream
    public final void write(int i) {
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        Preconditions2.checkNotNull(bArr);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        Preconditions2.checkNotNull(bArr);
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
