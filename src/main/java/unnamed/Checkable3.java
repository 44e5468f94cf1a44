package unnamed;

/**
 * Interface for evaluating a condition.
 */
public interface Checkable3 {

    /**
     * Takes no input, so the answer depends only on the implementation's own state.
     */
    boolean isSatisfied();
}
