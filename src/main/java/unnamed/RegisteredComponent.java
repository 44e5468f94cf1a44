package unnamed;

/**
 * A mode the application runs in (BooleanFlag); AppComponentRegistry holds the active ones.
 */
public interface RegisteredComponent {
}
