/*
 * Module contract for starting and cancelling an update check, with a listener for its events.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface VersionCheckController extends BaseCallback {
    void setListener(@NonNull LockedAppInfo versionCheckEvents);

    LiveValue<Void> checkForUpdate();

    void cancelCheck();
}
