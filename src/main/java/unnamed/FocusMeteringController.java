/*
 * Interface for starting focus and metering from a FocusMeteringAction, with the result delivered
 * through a ListenableFuture. Its nested exception carries only a message, and its constructor is
 * restricted to the library group.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;

public interface FocusMeteringController
{
    @NonNull
    ListenableFuture<FocusMeteringResult> startFocusAndMetering(@NonNull final FocusMeteringAction action);
    
    public static final class FocusMeteringException extends Exception
    {
        @RestrictTo({ RestrictTo.Scope.LIBRARY_GROUP })
        public FocusMeteringException(@NonNull final String message) {
            super(message);
        }
    }
}
