/*
 * Abstract destination for byte ranges; subclasses decide where written bytes go.
 */
package unnamed;

import java.io.IOException;

abstract public class ByteSink {
    
    abstract public void write(byte[] b, int off, int len) throws IOException;
}
