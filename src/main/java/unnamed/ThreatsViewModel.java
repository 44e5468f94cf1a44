package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The unresolved threats for the antivirus pages: the list that the threat handling
 * (ListStream) publishes on every change.
 */
public class ThreatsViewModel extends ComponentBase {

    public LiveData<List<RecordItem>> getThreats() {
        return getRouter(ListStream.class).getThreatListObservable();
    }
}
