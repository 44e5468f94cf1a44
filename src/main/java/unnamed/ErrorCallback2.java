/*
 * Receives a non-null exception when an operation fails.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ErrorCallback2 {
    void onError(@NonNull Exception error);
}
