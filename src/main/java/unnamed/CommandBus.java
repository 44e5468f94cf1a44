package unnamed;

/**
 * The command bus: dispatches commands to the handlers registered for them, delivers events,
 * keeps the params of legacy commands, and registers event subscribers and the settings attached
 * to a handler. HandlerRegistry is the bus; EventBus3 is its static front.
 */
public interface CommandBus {

    /**
     * Runs every active handler of the command now; the command carries the last result.
     */
    ExecutableTask dispatch(ExecutableTask command);

    /**
     * Delivers an event later, in order, on the main thread.
     */
    void deliverEvent(ExecutableTask command);

    /**
     * Like deliverEvent, but an event still waiting for the same key is not queued twice.
     */
    void checkAccess(ExecutableTask command);

    <T> T getValue(ItemSource3<T> key);

    <T> void putValue(ItemSource3<T> key, T value);

    void registerEventHandler(EventSubscriber handler);

    void unregisterEventHandler(EventSubscriber handler);

    /**
     * Registers the handler's method for commandIndex also for each of the given settings.
     */
    void attachSettings(CommandHandler handler, BaseTask commandIndex, Setting... commandArray);

    void setHandlerEnabled(CommandHandler handler, Setting command, boolean enabled);

    <T extends BaseCallback> T findComponent(Class<T> type);
}
