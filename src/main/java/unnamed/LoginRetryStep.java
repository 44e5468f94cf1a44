package unnamed;

/**
 * Error step of the anti-theft log in (AntitheftActivateOperation): entered with -100 and the error
 * code from AntitheftLoginStep, it shows the error page "antitheft_log_in_operation_error"; the
 * page's retry (3) logs in again, back (0) returns to the log-in page.
 */
public class LoginRetryStep extends FailedStep {
    public LoginRetryStep() {
        super("antitheft_log_in_operation_error");
    }
}
