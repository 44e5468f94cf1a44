package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LowercaseKeyValue {
    public final @NonNull String key;
    public @Nullable String value;
    public long startTime;
    public long endTime;

    public LowercaseKeyValue(@NonNull String key) {
        this(key, null);
    }

    public LowercaseKeyValue(@NonNull String key, @Nullable String value) {
        // Lowercased once here with the default locale. hashCode relies on the stored lowercase
        // form.
        this.key = key.toLowerCase();
        this.value = value;
    }

    public @Nullable String getValue() {
        return value;
    }

    public @NonNull String getKey() {
        return key;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LowercaseKeyValue)) return false;

        LowercaseKeyValue that = (LowercaseKeyValue) o;

        // The key and the times of a foreground record take part in equality, so the bus passes on
        // each new record of the same app. Two entries with different values are equal and hash
        // alike.
        return StringUtils2.equalsIgnoreCase(this.key, that.key)
                && startTime == that.startTime && endTime == that.endTime;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
