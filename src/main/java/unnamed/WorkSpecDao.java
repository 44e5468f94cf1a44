/*
 * Room data access for the workspec table, using the dependency and workname tables to find
 * prerequisites and named work. Rows are selected by numeric state codes, and 2, 3 and 5 are the
 * states that the unfinished queries exclude.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.work.Data;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WorkSpecDao {
    @Query("SELECT * FROM workspec WHERE state=1")
    List<ProtectionItem> getAllEnqueued();

    @Query("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
    List<ProtectionItem> getPendingScheduled();

    /**
     * Returns state-0 rows without a schedule request, oldest period_start_time first, capped at
     * schedulerLimit minus the rows already holding a request outside states 2, 3 and 5, never
     * below 0; e.g. limit 20 with 15 such rows returns at most 5.
     */
    @Query("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 "
            + "ORDER BY period_start_time LIMIT "
            + "(SELECT MAX(:schedulerLimit-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 "
            + "AND state NOT IN (2, 3, 5))")
    List<ProtectionItem> getScheduledLimited(int schedulerLimit);

    /**
     * A row that conflicts with an existing one is skipped, leaving the stored row untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertWorkSpec(ProtectionItem workSpec);

    @Query("DELETE FROM workspec WHERE id=:id")
    void deleteById(String id);

    /**
     * The int-returning updates give the number of rows changed, 0 when the id is unknown.
     */
    @Query("UPDATE workspec SET run_attempt_count=0 WHERE id=:id")
    int resetRunAttempts(final String id);

    @Query("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=:id")
    int incrementRunAttempts(final String id);

    /**
     * Writes -1, the value the other queries treat as no schedule request; rows in states 2, 3 and
     * 5 keep theirs.
     */
    @Query("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
    int clearScheduleRequests();

    @Query("UPDATE workspec SET schedule_requested_at=:startTime WHERE id=:id")
    int updateScheduleRequestedAt(final @NonNull String id, long startTime);

    @Query("UPDATE workspec SET state=:state WHERE id IN (:ids)")
    int updateStateByIds(final TaskState2 state, final String... ids);

    @Query("UPDATE workspec SET period_start_time=:periodStartTime WHERE id=:id")
    void updatePeriodStartTime(final String id, final long periodStartTime);

    @Query("UPDATE workspec SET output=:output WHERE id=:id")
    void updateOutput(final String id, final Data output);

    /**
     * Collects the outputs of every prerequisite listed for this work in the dependency table.
     */
    @Query("SELECT output FROM workspec WHERE id IN "
            + "(SELECT prerequisite_id FROM dependency WHERE work_spec_id=:id)")
    List<Data> getOutputById(final String id);

    @Query("SELECT * FROM workspec WHERE id=:id")
    ProtectionItem getWorkSpecById(final String id);

    @Query("SELECT state FROM workspec WHERE id=:id")
    TaskState2 getStateById(final String id);

    @Query("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)")
    List<String> getIdsNotFinished();

    @Query("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) "
            + "AND id IN (SELECT work_spec_id FROM workname WHERE name=:name)")
    List<String> getIdsNotFinishedByName(final @NonNull String name);

    @Query("SELECT id, state FROM workspec WHERE id "
            + "IN (SELECT work_spec_id FROM workname WHERE name=:name)")
    List<ProtectionItem.IdAndState> getIdAndStateByName(
            final String name);
}
