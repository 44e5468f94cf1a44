package unnamed;

/**
 * Events of the application audit (ApplicationAuditController).
 */
public class ApplicationEvents extends RequestFactory {

    /** Posted with the new state each time the application audit is switched on or off. */
    public static final CommandType<Boolean> flagEnabled = newDataRequest("APPLICATION_AUDIT_ENABLED", Boolean.class);
}
