package unnamed;

/**
 * The listener that SmsToolInitializer binds in the AppComponentRegistry; SmsToolReceiver hands it
 * every SMS Tool broadcast.
 */
public interface SmsToolLogListener extends ApplicationReloadListener, ReceiverCallback {
}
