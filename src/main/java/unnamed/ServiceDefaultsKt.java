/*
 * Static default implementations for AuthorizedPage members: visibility for everyone, PinViewModel
 * as target class, and session mode; the receiver parameter is ignored.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ServiceDefaultsKt {

    public static AccessLevel defaultVisibility(AuthorizedPage _this) {
        return AccessLevel.EVERYONE;
    }

    @NonNull
    public static Class defaultTargetClass(AuthorizedPage _this) {
        return PinViewModel.class;
    }

    public static ModeSource defaultSessionType(AuthorizedPage _this) {
        return ModeSource.SESSION;
    }
}
