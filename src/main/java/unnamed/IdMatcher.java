package unnamed;

public class IdMatcher extends ToggleBase {

    public final LogSeverity id;

    public IdMatcher(LogSeverity id) {
        this.id = id;
    }

    @Override
    public boolean matches(Object objectToCheck) {
        // Matches only ActivityLogItem objects whose severity is the same enum constant. Null and
        // other types never match.
        if (objectToCheck instanceof ActivityLogItem && ((ActivityLogItem) objectToCheck).getLogSeverity() == id) {
            return true;
        } else {
            return false;
        }
    }

    public LogSeverity getId() { return id; }
}
