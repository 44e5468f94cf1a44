package unnamed;

/**
 * An entry of a LogStore: it carries the row id under which the store keeps it.
 */
public interface LogRecord {
    int getPosition();

    void setPosition(int position);
}
