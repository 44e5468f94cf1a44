package unnamed;

/**
 * An object whose @Handler methods HandlerRegistry finds along its class hierarchy and calls when
 * a command or event with the matching key is dispatched.
 */
public interface CommandHandler extends Registrable {
}
