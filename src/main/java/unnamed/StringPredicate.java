package unnamed;

/**
 * Decides whether a single string matches this predicate.
 */
public class StringPredicate {
    public boolean matches(String s) {
        throw null;
    }

    /**
     * Hands a partner's answer (ItemQueryCollector: the data of the partner's client service) to the
     * predicate: whether it matches.
     */
    public boolean submit(String data) {
        return matches(data);
    }
}
