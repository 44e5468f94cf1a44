/*
 * Room entity linking a name to a ProtectionItem row by its id. The pair of name and work_spec_id
 * is the primary key, so a name can repeat across items but not within one item.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

/**
 * A name linked to a row of {@link ProtectionItem} through its id.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(
        primaryKeys = {"name", "work_spec_id"},
        foreignKeys = @ForeignKey(
                entity = ProtectionItem.class,
                parentColumns = "id",
                childColumns = "work_spec_id",
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE
        ),
        indices = @Index("work_spec_id")
)
public class WorkSpecDependency {

    @NonNull
    @ColumnInfo(name = "name")
    public final String name;

    // Foreign key to ProtectionItem.id, indexed. Deleting or changing that id deletes or updates
    // this row through the cascade.
    @NonNull
    @ColumnInfo(name = "work_spec_id")
    public final String workSpecId;

    public WorkSpecDependency(@NonNull String name, @NonNull String workSpecId) {
        this.name = name;
        this.workSpecId = workSpecId;
    }

}
