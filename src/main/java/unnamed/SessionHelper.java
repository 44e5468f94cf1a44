package unnamed;

import androidx.annotation.Nullable;

public final class SessionHelper {
    @Nullable
    public static UseCaseEvents.Callback resolveSessionCallback(UseCaseEventCallbackOption session, UseCaseEvents.Callback callback) {
        // The key and the given callback go to retrieveOption; the result may be null.
        return session.retrieveOption(UseCaseEventCallbackOption.EVENT_CALLBACK_KEY, callback);
    }
}
