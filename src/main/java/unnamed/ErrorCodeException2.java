/*
 * Payload exception that carries a numeric status code along with its message and optional cause.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ErrorCodeException2 extends InvalidPayloadException {
    /**
     * Set once by either constructor and never changed.
     */
    public final int statusCode;

    public ErrorCodeException2(int statusCode, @NonNull String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public ErrorCodeException2(int statusCode, @NonNull String message, @Nullable Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
