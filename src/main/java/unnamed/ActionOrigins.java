package unnamed;

/**
 * Where an action of {@link ActionDispatcher} was started from.
 */
public enum ActionOrigins {
    STARTUP_WIZARD
}
