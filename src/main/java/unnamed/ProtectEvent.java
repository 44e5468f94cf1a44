/*
 * Lists app-protection events, each with a fixed human-readable text that getText returns; for
 * example, UNAUTHORIZED_ACCESS_IDENTIFIED gives "Unauthorized access identified".
 */
package unnamed;

public enum ProtectEvent implements NamedValue2 {

    PROTECTED_APPLICATION_ADDED     ("Protected application added"),
    PROTECTED_APPLICATION_REMOVED   ("Protected application removed"),
    PROTECTED_APPLICATION_LOCKED    ("Protected application locked"),
    UNAUTHORIZED_ACCESS_IDENTIFIED  ("Unauthorized access identified"),
    INTRUDER_ALERT_CONFIRMED        ("Intruder alert confirmed"),
    SUGGESTION_DIALOG_PROTECT_APP   ("Protect app via suggestion dialog"),
    PROTECTED_APPLICATION_ADDED_DAILY_STATISTICS("Protected application added (Daily statistics)");

    /**
     * Set once per constant and returned verbatim as the event text.
     */
    public final String message;

    ProtectEvent(String message) {
        this.message = message;
    }

    @Override
    public String getText() {
        return message;
    }
}
