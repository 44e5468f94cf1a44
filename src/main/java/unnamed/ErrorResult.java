/*
 * Immutable holder for an error category; ErrorType has one value, ERROR.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ErrorResult {

    public final ErrorType errorType;

    public enum ErrorType {
        ERROR;

        ErrorType() {
        }
    }

    public ErrorResult(@NonNull ErrorType errorType) {
        this.errorType = errorType;
    }

    @NonNull
    public ErrorType getErrorType() {
        return this.errorType;
    }
}
