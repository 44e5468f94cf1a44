/*
 * An IOException subtype built from a message alone, with no cause.
 */
package unnamed;

import java.io.IOException;

public final class FileIoException extends IOException {

    public FileIoException(String message) {
        super(message);
    }
}
