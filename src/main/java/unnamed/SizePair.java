package unnamed;

/**
 * Two counts answered together: how many of a total are fine, and the total (for example the
 * protection summary: 3 of 5 supported checks without a problem).
 */
public final class SizePair {
    public final int count;
    public final int total;

    public SizePair(int count, int total) {
        this.count = count;
        this.total = total;
    }
}
