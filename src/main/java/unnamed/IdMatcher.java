package unnamed;

public class IdMatcher extends ToggleBase {

    public final LogSeverity id;

    public IdMatcher(LogSeverity id) {
        this.id = id;
    }

    @Override
    public boolean matches(Object objectToCheck) {
        // Matches only ScheduleEntry objects whose severity is the same enum constant. Null and
        // other types never match.
        if (objectToCheck instanceof ScheduleEntry && ((ScheduleEntry) objectToCheck).getLogSeverity() == id) {
            return true;
        } else {
            return false;
        }
    }

    public LogSeverity getId() { return id; }
}
