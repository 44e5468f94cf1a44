/*
 * Passes its required message and optional cause on to EmptyMessageException, with no behavior of
 * its own.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InvalidPayloadException extends EmptyMessageException {

    public InvalidPayloadException(@NonNull String message) {
        super(message);
    }

    public InvalidPayloadException(@NonNull String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
