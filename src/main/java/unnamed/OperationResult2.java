/*
 * Lists the outcomes an operation can report, including cancellation, lockout and error.
 */
package unnamed;

public enum OperationResult2 {
    SUCCEEDED,
    CANCELED,
    FORCE_CANCELED,
    HELP,
    FAILED,
    LOCKOUT,
    LOCKOUT_PERMANENT,
    ERROR
}
