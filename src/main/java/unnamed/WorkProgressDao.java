/*
 * Room data access interface with two deletes on the WorkProgress table: the rows for one work
 * spec id, or all rows.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.Dao;
import androidx.room.Query;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
@Dao
public interface WorkProgressDao {
    @Query("DELETE from WorkProgress where work_spec_id=:workSpecId")
    void deleteByWorkSpecId(@NonNull String workSpecId);

    @Query("DELETE FROM WorkProgress")
    void deleteAll();
}
