/*
 * Adapts TaskQueueAdapter onto the static EventBus3. Every method forwards its arguments unchanged
 * and returns what the bus returns, so instances keep no state and share one bus. Rely on the bus
 * call each method reaches, not on its name.
 */
package unnamed;

/**
 * ComponentEventRouter implementation using a shared EventBus.
 */
public class SettingsStorage implements TaskQueueAdapter {

    @Override
    public boolean isDone(CommandType<ConfigValue> configValueCommandType) {
        // This runs the parameterless command and returns the bus's boolean; cancel and clear send
        // the same command type through post and enqueue instead.
        return EventBus3.execute(configValueCommandType);
    }

    @Override
    public <TParams> boolean isAllowed(CommandType<TParams> headerValueCommand, TParams params) {
        // This makes the same bus call as publish(CommandType, params), which throws this boolean
        // away.
        return EventBus3.executeWithParams(headerValueCommand, params);
    }

    @Override
    public <TParams> void publish(ItemSource3<TParams> experimentalSettingNotifier, TParams params) {
        // This overloads the CommandType publish below, and the argument's static type picks which
        // one runs.
        EventBus3.updateParamsIfChanged(experimentalSettingNotifier, params);
    }

    /**
     * A command's params to its handlers at once (AppListManager's app lists, PreferenceKeys2.LIST_SETTING_3/4).
     */
    public <TParams> void publish(CommandType<TParams> command, TParams params) {
        // This is not an interface method; it reaches the same executeWithParams as isAllowed and
        // discards the result.
        EventBus3.executeWithParams(command, params);
    }

    @Override
    public <TParams> TParams receive(ItemSource3<TParams> experimentalSettingNotifier) {
        // This reads the params held for the source, which are set through publish or post.
        return EventBus3.getParams(experimentalSettingNotifier);
    }

    @Override
    public void cancel(CommandType<ConfigValue> configValueCommandType) {
        EventBus3.post(configValueCommandType);
    }

    @Override
    public <TParams> void execute(CommandType<TParams> headerValueCommand, TParams params) {
        EventBus3.postWithParams(headerValueCommand, params);
    }

    @Override
    public <TParams> void post(ItemSource3<TParams> experimentalSettingNotifier, TParams params) {
        // post and publish both take an ItemSource3 with params and differ only in the bus call:
        // postIfParamsChanged here, updateParamsIfChanged there.
        EventBus3.postIfParamsChanged(experimentalSettingNotifier, params);
    }

    @Override
    public void clear(CommandType<ConfigValue> configValueCommandType) {
        EventBus3.enqueue(configValueCommandType);
    }

    /**
     * Registers listener to published parameters.
     */
    @Override
    public void register(EventSubscriber parameterChangeListener) {
        EventBus3.registerListener(parameterChangeListener);
    }

    @Override
    public void start(CommandHandler description, BaseTask worker, Setting... arguments) {
        EventBus3.sendWithOptions(description, worker, arguments);
    }

    @Override
    public void unregister(EventSubscriber parameterChangeListener) {
        EventBus3.unregisterListener(parameterChangeListener);
    }

    @Override
    public <TResult> ExecutableTask<ConfigValue, TResult> enqueue(Setting<ConfigValue, TResult> tResultCommand) {
        return EventBus3.createTask(tResultCommand);
    }

    @Override
    public <TParams, TResult> ExecutableTask<TParams, TResult> enqueueWith(Setting<TParams, TResult> tResultCommand, TParams params) {
        return EventBus3.createTaskWithParams(tResultCommand, params);
    }

    @Override
    public ExecutableTask wrap(ExecutableTask task) {
        return EventBus3.submit(task);
    }

    @Override
    public <TParams, TResult> ExecutableTask<TParams, TResult> enqueueBridged(ValueHolder2 accessModifierHolder, TypedKey<TParams, TResult> typedKey, TParams params) {
        return EventBus3.createTaskWithContext(accessModifierHolder, typedKey, params);
    }

    @Override
    public void schedule(CommandHandler description, Setting command, boolean forceExecution) {
        EventBus3.schedule(description, command, forceExecution);
    }

    @Override
    public void scheduleAll(CommandHandler description, Iterable<? extends Setting> commands, boolean forceExecution) {
        // The whole iterable goes in one bus call rather than one schedule call per command.
        EventBus3.scheduleAll(description, commands, forceExecution);
    }
}
