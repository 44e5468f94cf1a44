/*
 * Room data access for the wifisecuritytypeentity table of WifiNetworkEntity rows: observable
 * reads through LiveData, a bulk delete, and an insert that replaces a conflicting row.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WifiSecurityTypeDao {
    @Query("SELECT * FROM wifisecuritytypeentity")
    LiveData<List<WifiNetworkEntity>> getAll();

    @Query("DELETE FROM wifisecuritytypeentity")
    void deleteAll();

    /**
     * Uses IS rather than =, so in SQLite a null ssid or bssid matches rows where that column is
     * null.
     */
    @Query("SELECT * FROM wifisecuritytypeentity WHERE ssid is :ssid AND bssid is :bssid")
    LiveData<WifiNetworkEntity> findBySsidAndBssid(String ssid, String bssid);

    @Query("SELECT COUNT(*) > 0 FROM wifisecuritytypeentity WHERE ssid is :ssid AND bssid is :bssid")
    LiveData<Boolean> existsBySsidAndBssid(String ssid, String bssid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WifiNetworkEntity wifiSecurityType);
}
