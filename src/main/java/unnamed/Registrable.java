package unnamed;

/**
 * Anything HandlerRegistry.registerHandler takes: a CommandHandler, whose handler methods it
 * scans, and/or a BaseCallback, which it keeps under its component class.
 */
public interface Registrable {
}
