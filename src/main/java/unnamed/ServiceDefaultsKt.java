package unnamed;

import androidx.annotation.NonNull;

/**
 * Each default ignores the contract passed in and returns a fixed value.
 */
public final class ServiceDefaultsKt {

    public static AccessLevel defaultVisibility(ServiceContract _this) {
        return AccessLevel.EVERYONE;
    }

    @NonNull
    public static Class defaultTargetClass(ServiceContract _this) {
        return PinViewModel.class;
    }

    public static ModeSource defaultSessionType(ServiceContract _this) {
        return ModeSource.SESSION;
    }
}
