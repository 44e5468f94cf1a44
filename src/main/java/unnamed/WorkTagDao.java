/*
 * Room data access for work tags: inserts a tag row, skipping any row that conflicts with an
 * existing one, and lists the distinct tags of a work spec id.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WorkTagDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertWorkSpec(WorkTagEntity workSpec);

    @Query("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=:id")
    List<String> getTagsForWorkSpec(String id);
}
