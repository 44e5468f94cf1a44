/*
 * Room data-access interface for NetworkSnapshot rows. It reads all rows or one row by networkId,
 * and it deletes a given snapshot. Insert uses REPLACE, so a row whose key clashes overwrites the
 * stored row.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NetworkSnapshotDao {

    @Query("SELECT * FROM NetworkSnapshot")
    List<NetworkSnapshot> getAll();

    @Query("SELECT * FROM NetworkSnapshot WHERE networkId ==:networkId")
    NetworkSnapshot getByNetworkId(int networkId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NetworkSnapshot snapshot);

    @Delete
    void delete(NetworkSnapshot snapshot);

}
