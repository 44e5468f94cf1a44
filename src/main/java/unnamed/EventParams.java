/*
 * Immutable event record generated by AutoValue, holding a name, a source payload, an optional
 * code, a timestamp, a duration and a string-to-string parameter map. Builders start with an empty
 * HashMap. The typed putters store ints and longs as decimal text, and the typed getters parse it
 * back. toBuilder copies the map, so edits through the new builder leave this instance's map
 * unchanged.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class EventParams {

    public static ParamsBuilder newBuilder() {
        ParamsBuilder builder = new AutoValue_EventParams.Builder();
        builder.setParams(new HashMap<String, String>());
        return builder;
    }

    public abstract String getName();

    public abstract EncodedEventPayload getSource();

    @Nullable
    public abstract Integer getCode();

    public abstract long getTimestamp();

    public abstract long getDuration();

    public abstract Map<String, String> getParams();

    /**
     * A missing key reads as an empty string.
     */
    public final String getString(String key) {
        String value = getParams().get(key);
        return value == null ? "" : value;
    }

    /**
     * A missing key gives 0. A present value that is not a valid int throws NumberFormatException,
     * e.g. a long stored with putLong that is beyond int range.
     */
    public final int getInt(String key) {
        String value = getParams().get(key);
        return value == null ? 0 : Integer.valueOf(value);
    }

    public final long getLong(String key) {
        String value = getParams().get(key);
        return value == null ? 0L : Long.valueOf(value);
    }

    /**
     * Read-only view over the same map, not a copy.
     */
    public final Map<String, String> asMap() {
        return Collections.unmodifiableMap(getParams());
    }

    public ParamsBuilder toBuilder() {
        ParamsBuilder builder = new AutoValue_EventParams.Builder();
        builder.setName(getName());
        builder.setCode(getCode());
        builder.setSource(getSource());
        builder.setTimestamp(getTimestamp());
        builder.setDuration(getDuration());
        builder.setParams(new HashMap<>(getParams()));
        return builder;
    }

    @AutoValue.Builder
    public static abstract class ParamsBuilder {

        public abstract ParamsBuilder setName(String action);

        public abstract ParamsBuilder setSource(EncodedEventPayload source);

        public abstract ParamsBuilder setCode(Integer code);

        public abstract ParamsBuilder setTimestamp(long timestamp);

        public abstract ParamsBuilder setDuration(long duration);

        public abstract ParamsBuilder setParams(Map<String, String> params);

        /**
         * AutoValue accessor for the map set by setParams. newBuilder and toBuilder both set a
         * HashMap first, so the put helpers below can write to it.
         */
        public abstract Map<String, String> getMutableParams();

        public final ParamsBuilder putString(String key, String value) {
            getMutableParams().put(key, value);
            return this;
        }

        public final ParamsBuilder putInt(String key, int value) {
            getMutableParams().put(key, String.valueOf(value));
            return this;
        }

        public final ParamsBuilder putLong(String key, long value) {
            getMutableParams().put(key, String.valueOf(value));
            return this;
        }

        public abstract EventParams build();
    }
}
