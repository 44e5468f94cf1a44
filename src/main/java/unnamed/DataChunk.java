package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.auto.value.AutoValue;

/**
 * AutoValue value type; instances come only from the generated builder.
 */
@AutoValue
public abstract class DataChunk {

    @NonNull
    public static Builder ofString(@NonNull String str) {
        // Both factories preset mode to Integer.MIN_VALUE; the other fields are left for the
        // caller to set before build.
        return new AutoValue_DataChunk.Builder().setMode(Integer.MIN_VALUE).setName(str);
    }

    @NonNull
    public static Builder ofBytes(@NonNull byte[] bArr) {
        return new AutoValue_DataChunk.Builder().setMode(Integer.MIN_VALUE).setBytes(bArr);
    }

    public abstract long getLength();

    public abstract long getOffset();

    public abstract long getSize();

    @AutoValue.Builder
    public static abstract class Builder {
        @NonNull
        public abstract DataChunk build();

        @NonNull
        public abstract Builder setBytes(@Nullable byte[] bArr);

        @NonNull
        public abstract Builder setLength(long j);

        @NonNull
        public abstract Builder setMode(int i);

        @NonNull
        public abstract Builder setName(@Nullable String str);

        @NonNull
        public abstract Builder setOffset(long j);

        @NonNull
        public abstract Builder setSource(@Nullable NetworkConnectionInfo networkConnectionInfoBase);

        @NonNull
        public abstract Builder setTimestamp(long j);
    }
}
