package unnamed;

/**
 * Interface fields are implicitly public static final constants.
 */
public interface SecurityAuditLinks {
    /**
     * help url for the security audit page
     */
    PagePath securityAuditPage = new PagePath("security_audit.htm");

    /**
     * help url for application audit
     */
    PagePath applicationAuditUrl = new PagePath("security_audit_application_audit.htm");

    /**
     * help url for device monitoring
     */
    PagePath deviceMonitoringUrl = new PagePath("security_audit_device_monitoring.htm");
}
