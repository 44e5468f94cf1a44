package unnamed;

import android.os.Bundle;

public class AccessThreatFoundEvent extends DismissibleNotification {

    public AccessThreatFoundEvent() {
        super("ON_ACCESS_THREAT_FOUND");
        setSuppressOnClick(true);
        setClosableByUser(true);
        setPersistable(false);
    }

    /**
     * recordItem must be non-null. CONTAINS_DETECTIONS carries whether ThreatUtils rates the entry
     * unsafe.
     */
    public void fireThreatFound(RecordItem recordItem) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("CONTAINS_DETECTIONS", ThreatUtils.isUnsafeEntry(recordItem));
        BundleUtils.putObject(bundle, "CURRENT_OBJECT", recordItem);
        bundle.putString("DISPLAY_NAME", recordItem.getDisplayName());
        addOptions(bundle);
    }

    /**
     * Fills the notification with the threat found on access (the name EventRouter calls it by,
     * as DangerousAppEvent's); same as fireThreatFound.
     */
    public void fillBundle(RecordItem recordItem) {
        fireThreatFound(recordItem);
    }
}
