package unnamed;

/**
 * An object whose @Handler methods receive the events posted on the command bus while it is
 * registered (HandlerRegistry.registerEventHandler).
 */
public interface EventSubscriber extends CommandHandler {
}
