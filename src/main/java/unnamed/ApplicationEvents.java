package unnamed;

/**
 * Events of the application audit (ApplicationAuditController).
 */
public class ApplicationEvents extends RequestFactory {

    /**
     * Posted with the new state each time the application audit is switched on or off; the bus
     * keeps the last state (ProtectionStatusUpdater reads it). False until posted.
     */
    public static final ItemSource3<Boolean> flagEnabled = newLegacyRequestWithDefault("APPLICATION_AUDIT_ENABLED", Boolean.class, false);
}
