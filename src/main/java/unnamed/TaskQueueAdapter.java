package unnamed;

/**
 * The command bus as a feature: runs, posts and enqueues commands and their params, stores the
 * params of published settings, and registers event subscribers. SettingsStorage is the
 * implementation over EventBus3.
 */
public interface TaskQueueAdapter extends ComponentEventRouter {

    /**
     * Runs the command now; true when it finished on return.
     */
    boolean isDone(CommandType<ConfigValue> command);

    <TParams> boolean isAllowed(CommandType<TParams> command, TParams params);

    <TParams> void publish(ItemSource3<TParams> setting, TParams params);

    <TParams> TParams receive(ItemSource3<TParams> setting);

    void cancel(CommandType<ConfigValue> command);

    <TParams> void execute(CommandType<TParams> command, TParams params);

    <TParams> void post(ItemSource3<TParams> setting, TParams params);

    void clear(CommandType<ConfigValue> command);

    void register(EventSubscriber listener);

    void start(CommandHandler description, BaseTask worker, Setting... arguments);

    void unregister(EventSubscriber listener);

    <TResult> ExecutableTask<ConfigValue, TResult> enqueue(Setting<ConfigValue, TResult> command);

    <TParams, TResult> ExecutableTask<TParams, TResult> enqueueWith(Setting<TParams, TResult> command, TParams params);

    ExecutableTask wrap(ExecutableTask task);

    <TParams, TResult> ExecutableTask<TParams, TResult> enqueueBridged(ValueHolder2 holder, TypedKey<TParams, TResult> key, TParams params);

    void schedule(CommandHandler description, Setting command, boolean forceExecution);

    void scheduleAll(CommandHandler description, Iterable<? extends Setting> commands, boolean forceExecution);
}
