/*
 * Declares scan state: running and enabled flags, a scan level and count, a live list of results,
 * and excluded paths that can be added, removed and checked by path.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ScanRepository extends BaseCallback {
    void addScanResult(LockedAppInfo item);

    boolean isRunning();

    void setRunning(boolean isRunning);

    void addExclusion(String path);

    LiveData<List<LockedAppInfo>> getScanResults();

    int getScanCount();

    void setScanLevel(int level);

    boolean isEnabled();

    void removeExclusion(String path);

    void setEnabled(boolean enabled);

    boolean isExcluded(String path);
}
