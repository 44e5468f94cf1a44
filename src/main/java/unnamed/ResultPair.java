package unnamed;

/**
 * The request of an access-mode check (EventSource.PERMISSION): the access level a page needs and
 * how it asks for it.
 */
public final class ResultPair {
    public final AccessLevel first;
    public final ModeSource second;

    public ResultPair(AccessLevel first, ModeSource second) {
        this.first = first;
        this.second = second;
    }

    public AccessLevel getFirst() {
        return first;
    }

    public ModeSource getSecond() {
        return second;
    }
}
