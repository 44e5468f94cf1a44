/*
 * Dismissible notification for a detected removable medium; the constructor makes it closable by
 * the user, suppressed on click and not persisted.
 */
package unnamed;

import android.os.Bundle;

public class RemovableMediaNotifier extends DismissibleNotification {

    public RemovableMediaNotifier() {
        super("REMOVABLE_MEDIA_DETECTED");
        setSuppressOnClick(true);
        setClosableByUser(true);
        setPersistable(false);
    }

    public void sendNotification(ExternalMediaInfo info) {
        Bundle bundle = new Bundle();

        // The medium's path and name go into the options under the keys the notification reads.
        bundle.putString("CURRENT_OBJECT",info.getPath());
        bundle.putString("DISPLAY_NAME",info.getName());

        addOptions(bundle);
    }

}
