/*
 * Room entity linking a work spec to a prerequisite. Each row is one link, and the id pair is the
 * primary key, so the same link cannot be stored twice. Both columns reference ProtectionItem ids
 * with cascade rules, so deleting an item removes the row and changing its id updates the row.
 * Each column has its own index for lookups from either side.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(primaryKeys = { "work_spec_id", "prerequisite_id" },
        foreignKeys = {
                @ForeignKey(
                        entity = ProtectionItem.class,
                        parentColumns = "id",
                        childColumns = "work_spec_id",
                        onDelete = ForeignKey.CASCADE,
                        onUpdate = ForeignKey.CASCADE),
                @ForeignKey(
                        entity = ProtectionItem.class,
                        parentColumns = "id",
                        childColumns = "prerequisite_id",
                        onDelete = ForeignKey.CASCADE,
                        onUpdate = ForeignKey.CASCADE)
        },
        indices = {
                @Index(value = "work_spec_id"),
                @Index(value = "prerequisite_id")
        })
public class WorkDependency {

    @NonNull
    @ColumnInfo(name = "work_spec_id")
    public final String workSpecId;

    @NonNull
    @ColumnInfo(name = "prerequisite_id")
    public final String prerequisiteId;

    public WorkDependency(@NonNull String workSpecId, @NonNull String prerequisiteId) {
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
