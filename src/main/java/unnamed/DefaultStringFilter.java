package unnamed;

import java.util.Set;
import java.util.TreeSet;

/**
 * The session that ends as soon as the app is left: a name is unlocked from add until its remove;
 * a {@code null} name removes every session. Names ignore case.
 */
public class DefaultStringFilter implements StringFilter {
    public final Set<String> sessions = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    @Override
    public boolean add(String name) {
        // Blank names start no session; a name already in session is no new activation.
        return !StringUtils2.isBlank(name) && sessions.add(name);
    }

    @Override
    public boolean remove(String name) {
        if (name == null) {
            boolean hadSessions = !sessions.isEmpty();
            sessions.clear();
            return hadSessions;
        }
        return sessions.remove(name);
    }

    @Override
    public boolean contains(String name) {
        return !StringUtils2.isBlank(name) && sessions.contains(name);
    }
}
