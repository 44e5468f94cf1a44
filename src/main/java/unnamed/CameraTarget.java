package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * A target with an optional name and class.
 */
public interface CameraTarget<T> extends SettingsStore2 {

    /** Option key for the target name. */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    ConfigStore.Key<String> TARGET_NAME = ConfigStore.Key.of("camerax.core.target.name", String.class);

    /** Option key for the target's class. */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    ConfigStore.Key<Class<?>> TARGET_CLASS = ConfigStore.Key.of("camerax.core.target.class", Class.class);

    /**
     * Returns the target name.
     */
    @Nullable
    String resolveName(@Nullable String valueIfMissing);

}
