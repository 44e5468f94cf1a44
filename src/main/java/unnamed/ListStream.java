package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The threats found by the scans, as a stream: every change of the current threat list, and each
 * threat resolved (with the ignore rule it matched, if any). ThreatResolutionPresenter is it.
 */
public interface ListStream extends BaseCallback {
    LiveData<List<RecordItem>> getThreatListObservable();

    LiveData<Pair2<ThreatItem, RecordItem>> getResolvedThreats();
}
