package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/**
 * The data access object for accessing the SystemIdInfo table.
 */
@Dao
public interface SystemIdInfoDao {

    /**
     * Gets the SystemIdInfo that is related to a particular WorkSpec.
     *
     * @param workSpecId The WorkSpec id to search for.
     * @return The {@link SystemIdInfo}.
     */
    @SuppressWarnings("Indentation")
    @Nullable
    @Query("SELECT * FROM SystemIdInfo WHERE work_spec_id=:workSpecId")
    SystemIdInfo getSystemIdInfo(@NonNull String workSpecId);

    /**
     * Inserts a {@link SystemIdInfo} into the database.
     *
     * @param info The {@link SystemIdInfo} to insert.
     */
    @SuppressWarnings("Indentation")
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull SystemIdInfo info);

    /**
     * Deletes a {@link SystemIdInfo} by workSpecId.
     *
     * @param workSpecId the workSpecId to find.
     */
    @SuppressWarnings("Indentation")
    @Query("DELETE FROM SystemIdInfo where work_spec_id=:workSpecId")
    void deleteSystemIdInfo(@NonNull String workSpecId);
}
