package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Value class behind AlertSettings, in the form the AutoValue processor would generate (the build
 * runs without annotation processing).
 */
final class AutoValue_AlertSettings extends AlertSettings {
    private final long timestamp;
    private final long duration;
    @Nullable
    private final AlertDetails details;
    private final int priority;
    @Nullable
    private final String message;
    @Nullable
    private final List<DataChunk> actions;
    @Nullable
    private final AlertSource source;

    private AutoValue_AlertSettings(long timestamp, long duration, @Nullable AlertDetails details, int priority,
            @Nullable String message, @Nullable List<DataChunk> actions, @Nullable AlertSource source) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.details = details;
        this.priority = priority;
        this.message = message;
        this.actions = actions;
        this.source = source;
    }

    @Override
    public String toString() {
        return "AlertSettings{timestamp=" + timestamp + ", duration=" + duration + ", details=" + details
                + ", priority=" + priority + ", message=" + message + ", actions=" + actions + ", source=" + source + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AutoValue_AlertSettings)) {
            return false;
        }
        AutoValue_AlertSettings that = (AutoValue_AlertSettings) o;
        return timestamp == that.timestamp && duration == that.duration && equal(details, that.details)
                && priority == that.priority && equal(message, that.message) && equal(actions, that.actions)
                && equal(source, that.source);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h = (h * 1000003) ^ (int) ((timestamp >>> 32) ^ timestamp);
        h = (h * 1000003) ^ (int) ((duration >>> 32) ^ duration);
        h = (h * 1000003) ^ (details == null ? 0 : details.hashCode());
        h = (h * 1000003) ^ priority;
        h = (h * 1000003) ^ (message == null ? 0 : message.hashCode());
        h = (h * 1000003) ^ (actions == null ? 0 : actions.hashCode());
        return (h * 1000003) ^ (source == null ? 0 : source.hashCode());
    }

    static final class Builder extends AlertSettings.Builder {
        private Long timestamp;
        private Long duration;
        private AlertDetails details;
        private Integer priority;
        private String message;
        private List<DataChunk> actions;
        private AlertSource source;

        Builder() {
        }

        @NonNull
        @Override
        public AlertSettings.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @NonNull
        @Override
        public AlertSettings.Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        @NonNull
        @Override
        public AlertSettings.Builder setDetails(@Nullable AlertDetails details) {
            this.details = details;
            return this;
        }

        @NonNull
        @Override
        public AlertSettings.Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        @NonNull
        @Override
        public AlertSettings.Builder setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        @NonNull
        @Override
        public AlertSettings.Builder setActions(@Nullable List<DataChunk> actions) {
            this.actions = actions;
            return this;
        }

        @NonNull
        @Override
        public AlertSettings.Builder setSource(@Nullable AlertSource source) {
            this.source = source;
            return this;
        }

        @NonNull
        @Override
        public AlertSettings build() {
            String missing = "";
            if (timestamp == null) {
                missing += " timestamp";
            }
            if (duration == null) {
                missing += " duration";
            }
            if (priority == null) {
                missing += " priority";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_AlertSettings(timestamp, duration, details, priority, message, actions, source);
        }
    }
}
