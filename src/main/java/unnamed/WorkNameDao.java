package unnamed;

import androidx.annotation.RestrictTo;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

/**
 * The names given to unique work: one row per name and work spec.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
@Dao
public interface WorkNameDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(WorkSpecDependency workName);
}
