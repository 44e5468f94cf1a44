package unnamed;

/**
 * Thrown when a component requires an interface that no single component of the container
 * provides.
 */
public class UnsatisfiedDependencyException extends RuntimeException {
    public UnsatisfiedDependencyException(String message) {
        super(message);
    }
}
