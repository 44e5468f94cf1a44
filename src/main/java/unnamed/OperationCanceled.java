/*
 * Unchecked exception for a canceled operation; a null message is replaced by a default
 * cancellation text.
 */
package unnamed;

import androidx.annotation.Nullable;

public class OperationCanceled extends RuntimeException {
    public OperationCanceled() {
        this(null);
    }

    public OperationCanceled(@Nullable String message) {
        super(message == null ? "The operation has been canceled." : message);
    }
}
