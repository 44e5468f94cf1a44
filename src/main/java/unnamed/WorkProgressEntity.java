/*
 * Room table holding one progress Data per work spec id.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;
import androidx.work.Data;

/**
 * Rows follow their ProtectionItem: deleting it or changing its id deletes or updates the matching
 * work_spec_id row.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(
        foreignKeys = @ForeignKey(
                entity = ProtectionItem.class,
                parentColumns = "id",
                childColumns = "work_spec_id",
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE))
public class WorkProgressEntity {

    /**
     * As the primary key, a work spec has at most one progress row.
     */
    @PrimaryKey
    @ColumnInfo(name = "work_spec_id")
    @NonNull
    public String workSpecId;

    @ColumnInfo(name = "progress")
    @NonNull
    public Data progress;
}
