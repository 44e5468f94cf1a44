/*
 * Room entity linking a work spec id to an integer system id; since the work spec id is the
 * primary key there is at most one row per work spec. The foreign key ties each row to
 * ProtectionItem's id column and cascades, so deleting or changing that parent id deletes or
 * changes the row. Equality and hashCode both use the two fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(foreignKeys = @ForeignKey(entity = ProtectionItem.class,
        parentColumns = "id",
        childColumns = "work_spec_id",
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE))
public class SystemIdInfo {
    @ColumnInfo(name = "work_spec_id") @PrimaryKey @NonNull public final String workSpecId;
    @ColumnInfo(name = "system_id") public final int systemId;

    public SystemIdInfo(@NonNull final String workSpecId, final int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SystemIdInfo)) {
            return false;
        }
        final SystemIdInfo that = (SystemIdInfo) o;
        // The cheap int comparison runs before the string comparison.
        if (this.systemId != that.systemId) {
            return false;
        }
        return this.workSpecId.equals(that.workSpecId);
    }

    @Override
    public int hashCode() {
        int result = workSpecId.hashCode();
        // Standard 31-multiplier combination, e.g. an id hashing to 1 with system id 5 gives 36.
        result = 31 * result + systemId;
        return result;
    }
}
