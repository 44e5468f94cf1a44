/*
 * Callback that receives one non-null OperationResult3 through onEvent.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface EventListener {
    void onEvent(@NonNull OperationResult3 result);
}
