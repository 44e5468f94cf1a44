/*
 * A contract for a source of labeled URL entries that can check URIs, refresh, and register
 * callbacks.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public interface ShareTargetProvider {
    boolean canHandle(Uri uri);

    String getName();

    List<LabeledUrlEntry> getItems();

    void refresh();

    boolean isEnabled();

    void register(ResultCallback4 callback);

    void unregister(LabeledUrlEntry entry);
}
