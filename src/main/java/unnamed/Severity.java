/*
 * Maps severities to their text labels and back.
 */
package unnamed;

public enum Severity {
    NORMAL("NORMAL"), WARNING("WARNING"), ERROR("ERROR");

    public final String label;

    Severity(String label) {
        this.label = label;
    }

    /**
     * Matching is exact and case-sensitive; "warning", an unknown label or null all fall back to
     * ERROR.
     */
    public static Severity fromLabel(String label) {
        Severity severity = ERROR;
        for (Severity s : values()) {
            if (s.label.equals(label)) {
                severity = s;
            }
        }
        return severity;
    }
}
