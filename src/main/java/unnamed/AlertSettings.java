/*
 * An immutable AutoValue value type for alert settings, built only through the generated builder
 * that newBuilder returns. The builder takes actions, details, duration, message, priority, source
 * and timestamp, and withPriority and withMessage are fluent wrappers over two of the abstract
 * setters.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class AlertSettings {

    @AutoValue.Builder
    public static abstract class Builder {
        @NonNull
        public abstract AlertSettings build();

        @NonNull
        public abstract Builder setActions(@Nullable List<DataChunk> actions);

        @NonNull
        public abstract Builder setDetails(@Nullable AlertDetails alertDetails);

        @NonNull
        public abstract Builder setDuration(long duration);

        @NonNull
        public abstract Builder setMessage(@Nullable String message);

        @NonNull
        public abstract Builder setPriority(int priority);

        @NonNull
        public abstract Builder setSource(@Nullable AlertSource alertSource);

        @NonNull
        public abstract Builder setTimestamp(long timestamp);

        @NonNull
        public Builder withPriority(int priority) {
            setPriority(priority);
            return this;
        }

        @NonNull
        public Builder withMessage(@NonNull String message) {
            setMessage(message);
            return this;
        }
    }

    @NonNull
    public static Builder newBuilder() {
        // Priority starts at Integer.MIN_VALUE so build does not fail on an unset primitive
        // property when the caller never sets a priority; any priority set later replaces this
        // value.
        return new AutoValue_AlertSettings.Builder().setPriority(Integer.MIN_VALUE);
    }
}
