/*
 * Holds a background task together with an associated result object; both fields stay public and
 * mutable.
 */
package unnamed;

public class ResultPair2 {
    public BackgroundTask first;
    public Object second;

    public ResultPair2(BackgroundTask first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getSecond() {
        return second;
    }

    public BackgroundTask getFirst() {
        return first;
    }
}
