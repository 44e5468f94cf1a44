package unnamed;

/**
 * An analytics attribute whose value is read when a report is built; it is left out of the
 * report while it is not valid.
 */
public interface AttributeValue {
    Object getValue();

    boolean isValid();
}
