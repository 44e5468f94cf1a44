package unnamed;

/**
 * What starts an anti-theft data collection (a ScanContext). A user-initiated one is started on
 * request and only while no other user-initiated one runs; the others are started by the device's
 * state and may run side by side.
 */
public enum ScanTrigger {
    ON_DEMAND(true),
    ON_DEMAND_TEST(true),
    SUSPICIOUS_ACTIVITY(false),
    TRACKING(false),
    LAST_SIGNAL_FLARE(false);

    public final boolean userInitiated;

    ScanTrigger(boolean userInitiated) {
        this.userInitiated = userInitiated;
    }

    public boolean isUserInitiated() {
        return userInitiated;
    }
}
