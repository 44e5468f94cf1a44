/*
 * AutoValue value type; the generated AutoValue_DataChunk supplies its implementation and builder.
 * Both factories preset mode to Integer.MIN_VALUE, and one also sets a name while the other sets
 * bytes. Only length, offset and size have getters here, so the other builder fields are set but
 * not read through this class.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DataChunk {

    @NonNull
    public static Builder ofString(@NonNull String name) {
        // Integer.MIN_VALUE is only the starting mode; a caller can replace it with setMode before
        // build.
        return new AutoValue_DataChunk.Builder().setMode(Integer.MIN_VALUE).setName(name);
    }

    @NonNull
    public static Builder ofBytes(@NonNull byte[] bytes) {
        return new AutoValue_DataChunk.Builder().setMode(Integer.MIN_VALUE).setBytes(bytes);
    }

    public abstract long getLength();

    public abstract long getOffset();

    public abstract long getSize();

    @AutoValue.Builder
    public static abstract class Builder {
        @NonNull
        public abstract DataChunk build();

        @NonNull
        public abstract Builder setBytes(@Nullable byte[] bytes);

        @NonNull
        public abstract Builder setLength(long length);

        @NonNull
        public abstract Builder setMode(int mode);

        @NonNull
        public abstract Builder setName(@Nullable String name);

        @NonNull
        public abstract Builder setOffset(long offset);

        @NonNull
        public abstract Builder setSource(@Nullable NetworkConnectionInfo source);

        @NonNull
        public abstract Builder setTimestamp(long timestamp);
    }
}
