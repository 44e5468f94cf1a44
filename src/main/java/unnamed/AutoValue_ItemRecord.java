package unnamed;

import androidx.annotation.NonNull;

/**
 * Value class of {@link ItemRecord}: all three properties take part in equals and hashCode.
 */
final class AutoValue_ItemRecord extends ItemRecord {

    private final IntegerMap owner;
    private final long timestamp;
    private final int code;

    AutoValue_ItemRecord(IntegerMap owner, long timestamp, int code) {
        if (owner == null) {
            throw new NullPointerException("Null owner");
        }
        this.owner = owner;
        this.timestamp = timestamp;
        this.code = code;
    }

    @NonNull
    @Override
    public IntegerMap getOwner() {
        return owner;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ItemRecord{owner=" + owner + ", timestamp=" + timestamp + ", code=" + code + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ItemRecord) {
            ItemRecord that = (ItemRecord) o;
            return owner.equals(that.getOwner()) && timestamp == that.getTimestamp() && code == that.getCode();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= owner.hashCode();
        h *= 1000003;
        h ^= (int) ((timestamp >>> 32) ^ timestamp);
        h *= 1000003;
        h ^= code;
        return h;
    }
}
