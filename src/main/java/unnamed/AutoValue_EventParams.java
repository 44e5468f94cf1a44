package unnamed;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Value class behind EventParams, in the form the AutoValue processor would generate (the build
 * runs without annotation processing).
 */
final class AutoValue_EventParams extends EventParams {
    private final String name;
    private final EncodedEventPayload source;
    @Nullable
    private final Integer code;
    private final long timestamp;
    private final long duration;
    private final Map<String, String> params;

    private AutoValue_EventParams(String name, EncodedEventPayload source, @Nullable Integer code, long timestamp,
                                  long duration, Map<String, String> params) {
        this.name = name;
        this.source = source;
        this.code = code;
        this.timestamp = timestamp;
        this.duration = duration;
        this.params = params;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public EncodedEventPayload getSource() {
        return source;
    }

    @Nullable
    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "EventParams{name=" + name + ", source=" + source + ", code=" + code + ", timestamp=" + timestamp
                + ", duration=" + duration + ", params=" + params + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventParams)) {
            return false;
        }
        EventParams that = (EventParams) o;
        return name.equals(that.getName())
                && source.equals(that.getSource())
                && (code == null ? that.getCode() == null : code.equals(that.getCode()))
                && timestamp == that.getTimestamp()
                && duration == that.getDuration()
                && params.equals(that.getParams());
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h = (h * 1000003) ^ name.hashCode();
        h = (h * 1000003) ^ source.hashCode();
        h = (h * 1000003) ^ (code == null ? 0 : code.hashCode());
        h = (h * 1000003) ^ (int) ((timestamp >>> 32) ^ timestamp);
        h = (h * 1000003) ^ (int) ((duration >>> 32) ^ duration);
        return (h * 1000003) ^ params.hashCode();
    }

    static final class Builder extends EventParams.ParamsBuilder {
        private String name;
        private EncodedEventPayload source;
        private Integer code;
        private Long timestamp;
        private Long duration;
        private Map<String, String> params;

        Builder() {
        }

        @Override
        public EventParams.ParamsBuilder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        @Override
        public EventParams.ParamsBuilder setSource(EncodedEventPayload source) {
            if (source == null) {
                throw new NullPointerException("Null source");
            }
            this.source = source;
            return this;
        }

        @Override
        public EventParams.ParamsBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        @Override
        public EventParams.ParamsBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public EventParams.ParamsBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public EventParams.ParamsBuilder setParams(Map<String, String> params) {
            if (params == null) {
                throw new NullPointerException("Null params");
            }
            this.params = params;
            return this;
        }

        @Override
        public Map<String, String> getMutableParams() {
            if (params == null) {
                throw new IllegalStateException("Property \"params\" has not been set");
            }
            return params;
        }

        @Override
        public EventParams build() {
            String missing = "";
            if (name == null) {
                missing += " name";
            }
            if (source == null) {
                missing += " source";
            }
            if (timestamp == null) {
                missing += " timestamp";
            }
            if (duration == null) {
                missing += " duration";
            }
            if (params == null) {
                missing += " params";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_EventParams(name, source, code, timestamp, duration, params);
        }
    }
}
