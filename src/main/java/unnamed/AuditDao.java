package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * DAO of the application audits. The controller hands it to background tasks: a
 * {@link ListResultHandler} saves the audits it is given, a {@link ListSubscriber} removes the
 * audits of the given package names, a {@link ResultConsumer} loads them all.
 */
@Dao
public abstract class AuditDao implements ListConsumer, ListResultCallback {

    @Query("SELECT * FROM application_audits")
    public abstract List<ApplicationAudit> getAll();

    /**
     * A row with an existing package name is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<ApplicationAudit> audits);

    @Query("DELETE FROM application_audits WHERE packageName IN (:packageNames)")
    public abstract void deleteByPackageNames(List<String> packageNames);

    @Override
    public void onListResult(List list) {
        insertAll((List<ApplicationAudit>) list);
    }

    @Override
    public void consume(List values) {
        deleteByPackageNames((List<String>) values);
    }
}
