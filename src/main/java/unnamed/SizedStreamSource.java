/*
 * Source of bytes with a known size that can be opened over any range; openStream opens the whole
 * source as the range 0 to size().
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class SizedStreamSource implements Closeable {

    public synchronized InputStream openStream() throws IOException {
        return openRange(0, size());
    }

    public abstract long size();

    public abstract InputStream openRange(long start, long end) throws IOException;
}
