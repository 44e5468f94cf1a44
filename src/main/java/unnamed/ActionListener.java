package unnamed;

/**
 * Single-method callback with no arguments and no result, so it can be written as a lambda.
 */
public interface ActionListener {
    void onAction();
}
