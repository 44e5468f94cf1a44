package unnamed;

/**
 * A handler object whose @Handler methods HandlerRegistry finds and dispatches by key once it is
 * registered.
 */
public interface ComponentHost extends CommandHandler {
}
