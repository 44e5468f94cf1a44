package unnamed;

/**
 * Decides whether a single string matches this predicate.
 */
public class StringPredicate {
    public boolean matches(String s) {
        throw null;
    }
}
