package unnamed;

/**
 * The page a SinkForwarder hands the end of a purchase flow to: info gets the product id, or null.
 */
public interface LogTarget {
    void info(String value);
}
