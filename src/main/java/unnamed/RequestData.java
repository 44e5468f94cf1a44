/*
 * Wraps a Bundle holding a request's TYPE, ID and optional STATUS. getId returns 0 and getStatus
 * returns null when the key is missing. mergeBundle overwrites matching keys, TYPE and ID
 * included, with the given bundle's values.
 */
package unnamed;

import android.os.Bundle;

public class RequestData {
    public Bundle bundle;

    public RequestData(String type, int id) {
        bundle = new Bundle();

        bundle.putString("TYPE", type);
        bundle.putInt("ID", id);
    }

    public final Bundle getBundle() {
        return bundle;
    }

    public final void mergeBundle(Bundle b) {
        bundle.putAll(b);
    }

    public final int getId() {
        return bundle.getInt("ID");
    }

    public final String getType() {

        return bundle.getString("TYPE");
    }

    public final CardModel.Severity getStatus() {

        return (CardModel.Severity) bundle.getSerializable("STATUS");
    }

    public void setStatus(CardModel.Severity status) {
        bundle.putSerializable("STATUS", status);
    }
}
