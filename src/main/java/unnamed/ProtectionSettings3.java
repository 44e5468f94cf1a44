/*
 * Holds an immutable AutoValue set of optional strings plus an int version, built only through the
 * builder from create. create presets the version to Integer.MIN_VALUE, so build works without
 * setVersion and that value marks a version that was never set. Every string property is nullable
 * and may stay unset.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * Container with settings values
 */
@AutoValue
public abstract class ProtectionSettings3 {

    @NonNull
    public static ProtectionSettings3.Builder create() {
        // AutoValue needs the primitive version to be set before build, and presetting it here
        // meets that rule.
        return new AutoValue_ProtectionSettings3.Builder()
                .setVersion(Integer.MIN_VALUE);
    }

    @Nullable
    public abstract String getHint();

    @Nullable
    public abstract String getMessage();

    public abstract int getVersion();

    @Nullable
    public abstract String getAction();

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract String getLabel();

    @Nullable
    public abstract String getUrl();

    @Nullable
    public abstract String getSubtitle();

    @AutoValue.Builder
    public abstract static class Builder {

        @NonNull
        public abstract Builder setAction(@Nullable String action);

        @NonNull
        public abstract Builder setHint(@Nullable String hint);

        @NonNull
        public abstract Builder setMessage(@Nullable String message);

        @NonNull
        public abstract Builder setVersion(int version);

        @NonNull
        public abstract Builder setTitle(@Nullable String title);

        @NonNull
        public abstract Builder setUrl(@Nullable String url);

        @NonNull
        public abstract Builder setLabel(@Nullable String label);

        @NonNull
        public abstract Builder setSubtitle(@Nullable String subtitle);

        @NonNull
        public abstract ProtectionSettings3 build();
    }

}
