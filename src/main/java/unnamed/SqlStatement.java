/*
 * Closeable statement contract that binds long, blob, string, double or null parameters by index.
 */
package unnamed;

import java.io.Closeable;

public interface SqlStatement extends Closeable {

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindString(int index, String value);

    void bindNull(int index);

    void bindDouble(int index, double value);
}
