/*
 * Unchecked exception carrying only a message; its constructor is restricted to the library group.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public final class LibraryRuntimeException extends RuntimeException {
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public LibraryRuntimeException(String message) {
        super(message);
    }
}
