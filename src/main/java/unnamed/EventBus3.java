/*
 * Routes commands, events and listener registrations to the shared CommandBus through static
 * methods. Methods that take an ItemSource3 store its params on the bus with putValue before
 * sending, so getParams and the IfChanged variants can compare against the last value sent. Tasks
 * go out three ways: dispatch through submit, deliverEvent through the post methods, and
 * checkAccess through enqueue.
 */
package unnamed;

/**
 * Static front for one shared CommandBus. setBus must run before any other method, since
 * most of them use bus directly.
 */
@Deprecated
public class EventBus3 {

    public static CommandBus bus;


    /**
     * When bus is null, this logs a new Exception through Logger3 and returns normally; it throws
     * nothing itself.
     */
    public static void checkInitialized() {
        if(bus == null) {
            Logger3.error(EventBus3.class, new Exception("${135}"));
        }
    }

    /**
     * @return true if the created task has finished
     */
    public static boolean execute(CommandType<ConfigValue> command) {
        return executeWithParams(command, null);
    }

    /**
     * The putValue step runs first, so the value is stored before the task is dispatched. The
     * boolean returned is isFinished on the task that dispatch returned.
     */
    public static <TParams> boolean executeWithParams(CommandType<TParams> command, TParams params) {
        if (command instanceof ItemSource3) {
            bus.putValue((ItemSource3) command, params);
        }

        return EventBus3.createTaskWithParams(command, params).isFinished();
    }

    public static <TParams> void updateParamsIfChanged(ItemSource3<TParams> itemSource, TParams newParams) {
        // newParams must be non-null, since equals is called on it. Example: with 5 stored, a new
        // 5 sends nothing; a new 6 runs executeWithParams with 6, which stores 6.
        if (!newParams.equals(bus.getValue(itemSource))) {
            executeWithParams(itemSource, newParams);
        }
    }

    public static <TParams> TParams getParams(ItemSource3<TParams> paramProvider) {
        return bus.getValue(paramProvider);
    }

    public static void setBus(CommandBus bus) {
        EventBus3.bus = bus;
    }

    public static void post(CommandType<ConfigValue> action) {
        // Sends a task with null params and stores nothing on the bus.
        bus.deliverEvent(new ExecutableTask<ConfigValue, ConfigValue>(action, null));
    }

    public static <TParams> void postWithParams(CommandType<TParams> action, TParams params) {
        if (action instanceof ItemSource3) {
            bus.putValue((ItemSource3) action, params);
        }

        bus.deliverEvent(new ExecutableTask<TParams, ConfigValue>(action, params));
    }

    public static <TParams> void postIfParamsChanged(ItemSource3<TParams> paramProvider, TParams params) {
        // Uses the same comparison as updateParamsIfChanged, but the change is delivered as an
        // event rather than dispatched as a task, and no finished state is returned.
        if (!params.equals(bus.getValue(paramProvider))) {
            postWithParams(paramProvider, params);
        }
    }

    public static void enqueue(CommandType<ConfigValue> action) {
        bus.checkAccess(new ExecutableTask<ConfigValue, ConfigValue>(action, null));
    }

    public static void registerListener(EventSubscriber listener) {
        checkInitialized();
        bus.registerEventHandler(listener);
    }

    public static void sendWithOptions(CommandHandler listener, BaseTask baseTask, Setting...postLoad) {
        checkInitialized();
        bus.attachSettings(listener, baseTask, postLoad);
    }

    public static void unregisterListener(EventSubscriber listener) {
        checkInitialized();
        bus.unregisterEventHandler(listener);
    }

    public static <TResult> ExecutableTask<ConfigValue, TResult> createTask(Setting<ConfigValue, TResult> task) {
        return submit(new ExecutableTask<ConfigValue, TResult>(task));
    }

    public static <TParams, TResult> ExecutableTask<TParams, TResult> createTaskWithParams(Setting<TParams, TResult> task, TParams params) {
        return submit(new ExecutableTask<TParams, TResult>(task, params));
    }

    public static ExecutableTask submit(ExecutableTask task) {
        checkInitialized();
        return bus.dispatch(task);
    }

    public static <TParams,TResult> ExecutableTask<TParams, TResult> createTaskWithContext(ValueHolder2 handler, TypedKey<TParams,TResult> key, TParams params) {
        return EventBus3.submit(new ExecutableTask<TParams, TResult>(key, params, handler));
    }

    public static void schedule(CommandHandler handler, Setting task, boolean resetDelay) {
        checkInitialized();
        bus.setHandlerEnabled(handler, task, resetDelay);
    }

    public static void scheduleAll(CommandHandler handler, Iterable<? extends Setting> tasks, boolean resetDelay) {
        // Schedules each task in iteration order with the same handler and resetDelay; an empty
        // Iterable does nothing.
        for (Setting task : tasks) {
            schedule(handler, task, resetDelay);
        }
    }

}
