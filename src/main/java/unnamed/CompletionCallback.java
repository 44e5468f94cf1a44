/*
 * Reports an operation's outcome: a non-null result on success, nothing on failure.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface CompletionCallback {

    void onSuccess(@NonNull OperationResult3 result);

    void onFailure();
}
