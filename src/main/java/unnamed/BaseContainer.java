package unnamed;

/**
 * Base class for container items.
 */
public abstract class BaseContainer extends NamedItem2 {
    protected BaseContainer() {
        // Every subclass reaches the NamedItem2 constructor with a null argument.
        super(null);
    }
}
