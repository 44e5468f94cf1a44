package unnamed;

import java.util.List;

/**
 * Takes a list on a ListResultHandler's worker thread (the audit DAO saves the audits it is
 * given).
 */
public interface ListResultCallback {
    void onListResult(List list);
}
