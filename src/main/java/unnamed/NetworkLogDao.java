/*
 * Room data access interface for the networkLogs table: read all rows, insert one row, delete one
 * row, or delete the rows whose networkId is in a list.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NetworkLogDao {
    @Query("SELECT * FROM networkLogs")
    List<NetworkLogItem> getAll();

    /**
     * With REPLACE, a row whose key already exists is replaced instead of failing, and the row id
     * is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NetworkLogItem networkLogItem);

    @Delete
    void delete(NetworkLogItem networkLogItem);

    @Query("DELETE FROM networkLogs WHERE networkId IN (:networkIds)")
    void deleteByNetworkIds(List<Integer> networkIds);
}
