/*
 * Returns the event callback stored in the session options, or the given callback when none is
 * stored.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class SessionHelper {
    @Nullable
    public static CameraUseCase.Callback resolveSessionCallback(UseCaseEventCallbackOption session, CameraUseCase.Callback callback) {
        return session.getOrDefault(UseCaseEventCallbackOption.EVENT_CALLBACK_KEY, callback);
    }
}
