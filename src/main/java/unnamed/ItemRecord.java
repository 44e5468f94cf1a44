/*
 * Immutable AutoValue record of an owner map, a timestamp and a code. of() builds it through the
 * generated AutoValue_ItemRecord, which throws on a null owner.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ItemRecord implements ItemMetadata {
    @NonNull
    @Override
    public abstract IntegerMap getOwner();

    @Override
    public abstract long getTimestamp();

    @Override
    public abstract int getCode();

    public static ItemMetadata of(@NonNull IntegerMap owner, long timestamp, int code) {
        return new AutoValue_ItemRecord(owner, timestamp, code);
    }
}
