/*
 * Routes commands to handler methods found by scanning registered handlers. Registration turns
 * each handler into HandlerRegistration descriptors kept in handlerDescriptors, and stores
 * callbacks in a map keyed by component class. dispatch and collectTasks look up the descriptors
 * for a command's executor and keep those that are enabled, match the command's callback and pass
 * their event filters. They then invoke each one by reflection, either at once or as deferred
 * Tasks. Nothing is dispatched until markStarted sets started, and only while isRunning holds.
 * refresh runs the ITEM_FOURTH handlers in reverse order and then discards every descriptor.
 */
package unnamed;

import com.quanorix.framework.commands.HandlerCondition;

import com.quanorix.framework.proguard.KeepForTests;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HandlerRegistry extends BaseDetector implements CommandBus, Refreshable2 {

    /**
     * Passed to every MethodHookFinder built here; queueHandler adds factories to it.
     */
    public CommandRegistry queuedHandlers = new CommandRegistry();
    public HandlerDescriptorRegistry handlerDescriptors = new HandlerDescriptorRegistry();
    public Map<Class<? extends BaseCallback>, BaseCallback> handlersByClass = new ConcurrentHashMap();
    /**
     * Holds the values stored by putValue. getValue falls back to the key's default only when the
     * key is absent, so a stored null comes back as null.
     */
    public Map<CommandType, Object> valueCache = new HashMap();
    /**
     * Incremented once per dispatch or collectTasks call that finds at least one handler, not once
     * per handler.
     */
    public long commandCount = 0L;
    /**
     * Incremented on every invokeHandler call, including calls whose invocation then fails.
     */
    public long commandHandlerCount = 0L;
    /**
     * Maps a filter key class to its descriptor. Only the first descriptor for each target class
     * is kept.
     */
    public Map<Class<?>, ModuleDescriptor> eventFilters = new HashMap();
    /**
     * Receives CommandType executors from checkAccess and deliverEvent. It is released by the last
     * start task and refreshed by refresh.
     */
    public EventQueue delegate = new EventQueue(this);
    /**
     * Shared with each MethodHookFinder built for a CommandHandler, and cleared at the start of
     * createStartTasks.
     */
    public Map<String, BaseTask> commandsByName = new ConcurrentHashMap();
    /**
     * Set by markStarted and never reset in this class. While it is false, dispatch and
     * collectTasks only log an error.
     */
    public boolean started = false;

    public HandlerRegistry() {
    }

    private void dispatchCommand(ExecutableTask yo, HandlerRegistration hr) {
        this.invokeHandler(yo, hr);
    }

    private void releaseDelegate() {
        this.delegate.releaseAll();
    }

    /**
     * Gathers one Task per matching handler of ITEM_FIRST, plus ITEM_SECOND and ITEM_THIRD when
     * enableApi is true, and ends the list with a Task that releases the delegate. Handlers are
     * matched now but run only when the caller runs the tasks.
     */
    public List<Task> createStartTasks(boolean enableApi) {
        this.commandsByName.clear();
        // Must come before collectTasks, which otherwise logs an error and adds nothing.
        this.markStarted();
        List<Task> list = new ArrayList();
        this.collectTasks(list, new ExecutableTask(ResourceKeys.ITEM_FIRST));
        if (enableApi) {
            this.collectTasks(list, new ExecutableTask(ResourceKeys.ITEM_SECOND));
            this.collectTasks(list, new ExecutableTask(ResourceKeys.ITEM_THIRD));
        }

        // Added last, so the delegate is released only after the handler tasks, provided the
        // caller runs the list in order.
        list.add(() -> {
            this.releaseDelegate();
        });
        return list;
    }

    /**
     * Reentrant registrations (settings attached to a handler) skip the check against descriptors
     * already held for the same invoker. Others are dropped unless HandlerChecks accepts them.
     */
    public final void registerDescriptors(List<HandlerRegistration> descriptors) {
        for (HandlerRegistration candidate : descriptors) {
            boolean canAdd = true;
            if (!candidate.isReentrant()) {
                // Each accepted candidate is added before the next one is checked, so the order
                // within the list can change which candidates are accepted.
                canAdd = HandlerChecks.matchAll(this.handlerDescriptors.findDescriptors(candidate.getInvoker()), candidate);
            }

            if (canAdd) {
                this.handlerDescriptors.add(candidate);
            }
        }
    }

    /**
     * A second descriptor for the same target class is logged and ignored; the first one stays.
     */
    public void addEventFilter(ModuleDescriptor descriptor) {
        Class<?> target = descriptor.getTargetClass();
        if (this.eventFilters.containsKey(target)) {
            Logger3.error(this.getClass(), "${96}");
        } else {
            this.eventFilters.put(target, descriptor);
        }

    }

    /**
     * Returns its argument, so a caller can register a handler and keep the reference in one
     * expression.
     */
    public ComponentProvider5 registerHandlerAndGet(ComponentProvider5 handler) {
        this.registerHandler(handler);
        return handler;
    }

    public void registerHandlerOnly(CommandHandler handler) {
        this.registerHandler(handler);
    }

    /**
     * Queued factories reach every MethodHookFinder built afterwards, because each finder receives
     * queuedHandlers.
     */
    public void queueHandler(AnnotationParser factory) {
        this.queuedHandlers.addFactory(factory);
    }

    /**
     * A BaseCallback is stored under its component class. A CommandHandler is scanned for hook
     * methods only if the descriptor registry accepts it. A handler can be both.
     */
    public void registerHandler(Registrable handler) {
        Profiler.markStart(Profiler.Category.CORE, "MODULE_REGISTRATION");
        if (handler instanceof BaseCallback) {
            BaseCallback typedHandler = (BaseCallback)handler;
            Class<? extends BaseCallback> clazz = typedHandler.getComponentClass();
            BaseCallback old = this.handlersByClass.get(clazz);
            if (old != null) {
                // The earlier callback under the same component class is still replaced on the
                // next line; only an error is logged.
                Logger3.errorDetails(this.getClass(), "${100}", clazz.getName(), "${101}", old.getClass().getName());
            }

            this.handlersByClass.put(clazz, typedHandler);
        }

        if (handler instanceof CommandHandler) {
            CommandHandler handlerCast = (CommandHandler)handler;
            // When canRegister refuses, no methods are scanned, but any BaseCallback entry stored
            // above stays registered.
            if (this.handlerDescriptors.canRegister(handlerCast)) {
                ValueHolder2 componentClass = null;
                // Only a ComponentProvider5 supplies a component to the finder; any other handler
                // passes null.
                if (handlerCast instanceof ComponentProvider5) {
                    componentClass = ((ComponentProvider5)handler).getComponent();
                }

                MethodHookFinder finder = new MethodHookFinder(this.queuedHandlers, handlerCast, componentClass, this.commandsByName);
                this.registerDescriptors(finder.findHooks());
            }
        }

        Profiler.markEnd(Profiler.Category.CORE, "MODULE_REGISTRATION");
    }

    @KeepForTests
    public boolean unregisterModule(Class<? extends ComponentProvider5> type) {
        return this.unregisterClass(type);
    }

    @KeepForTests
    public void removeHandler(CommandHandler handler) {
        this.releaseHandler(handler);
    }

    @Override
    public void registerEventHandler(EventSubscriber handler) {
        Profiler.markStart(Profiler.Category.CORE, "GUI_EVENT_HANDLER_REGISTRATION");
        if (this.handlerDescriptors.canRegister(handler)) {
            MethodHookFinder finder = new MethodHookFinder(this.queuedHandlers, handler, null, null);
            finder.setStrictMode(true);
            this.registerDescriptors(finder.findHooks());
        }

        Profiler.markEnd(Profiler.Category.CORE, "GUI_EVENT_HANDLER_REGISTRATION");
    }

    @KeepForTests
    public void releaseHandler(Registrable handler) {
        Profiler.markStart(Profiler.Category.CORE, "HANDLER_RELEASE");
        if (handler instanceof CommandHandler) {
            this.handlerDescriptors.remove((CommandHandler)handler);
        }

        if (handler instanceof BaseCallback) {
            Class<?> clazz = ((BaseCallback)handler).getComponentClass();
            BaseCallback old = this.handlersByClass.get(clazz);
            if (old == handler) {
                this.handlersByClass.remove(clazz);
            }
        }

        Profiler.markEnd(Profiler.Category.CORE, "HANDLER_RELEASE");
    }

    /**
     * Works by type rather than by instance. It removes the descriptors of that handler class, and
     * every callback entry whose value is an instance of clazz, subclasses included. It returns
     * true if removeClass reported a removal or if at least one callback entry was removed.
     */
    public final boolean unregisterClass(Class<? extends Registrable> clazz) {
        Profiler.markStart(Profiler.Category.CORE, "HANDLER_RELEASE");
        boolean result = false;
        if (CommandHandler.class.isAssignableFrom(clazz)) {
            result = this.handlerDescriptors.removeClass((Class <? extends CommandHandler >)clazz);
        }

        if (BaseCallback.class.isAssignableFrom(clazz)) {
            // Entries are removed through the iterator while looping over the ConcurrentHashMap,
            // which does not throw on that.
            Iterator it = this.handlersByClass.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<Class<? extends BaseCallback>, BaseCallback> entry = (Map.Entry)it.next();
                if (clazz.isInstance(entry.getValue())) {
                    it.remove();
                    result = true;
                }
            }
        }

        Profiler.markEnd(Profiler.Category.CORE, "HANDLER_RELEASE");
        return result;
    }

    /**
     * Reports an error when a required command has no usable handler, unless a matching handler
     * was only disabled or filtered out. Reports another when a required command has more than one
     * handler. Optional commands produce no report.
     */
    public final void logHandlerMismatch(Setting command, ValueHolder2 processor, List<HandlerRegistration> matchingRegistrations, boolean containsDisabled) {
        if (command.isOptional()) {
            if (!containsDisabled && matchingRegistrations != null) {
                matchingRegistrations.size();
            }
        } else if ((matchingRegistrations == null || matchingRegistrations.size() == 0) && !containsDisabled) {
            if (command instanceof TypedKey) {
                // For a TypedKey the message also names the requested callback value, or a fixed
                // placeholder text when the command has none.
                Logger3.errorDetails(this.getClass(), "${91}", command, processor == null ? "${92}" : processor.getValue());
            } else {
                Logger3.errorDetails(this.getClass(), "${93}", command);
            }
        } else if (matchingRegistrations.size() > 1) {
            Logger3.errorDetails(HandlerRegistry.class, "${94}", command, "${95}", matchingRegistrations);
        }

    }

    @Override
    public void refresh() {
        // Runs only when the registry is running and started. The handlers are invoked directly,
        // not through dispatch, so commandCount is not incremented.
        if (this.isRunning() && this.started) {
            ExecutableTask actualArgs = new ExecutableTask(ResourceKeys.ITEM_FOURTH);
            List<HandlerRegistration> previousHandlers = new ArrayList(this.getMatchingHandlers(actualArgs));
            if (previousHandlers.size() > 0) {
                // Reversing makes the handler that getMatchingHandlers returned last run first.
                Collections.reverse(previousHandlers);

                for (HandlerRegistration pair : previousHandlers) {
                    this.invokeHandler(actualArgs, pair);
                }
            }
        }

        super.refresh();
        // Replacing the registry drops every scanned hook and event handler registration.
        // handlersByClass, eventFilters and valueCache are kept as they are.
        this.handlerDescriptors = new HandlerDescriptorRegistry();
        this.delegate.refresh();
    }

    @Override
    public void attachSettings(CommandHandler handler, BaseTask commandIndex, Setting... commandArray) {
        List<HandlerRegistration> old = this.handlerDescriptors.findDescriptors(commandIndex);
        if (old != null) {
            HandlerRegistration pair = null;

            for (HandlerRegistration hr : old) {
                // Identity comparison: only a registration whose target is this exact handler
                // instance is copied, and the first such match is used.
                if (hr.getTarget() == handler) {
                    pair = hr;
                    break;
                }
            }

            if (pair != null) {
                boolean reentrant = false;

                // If any setting differs in value class or variant, every copy is marked
                // reentrant. Example: commandIndex (A, 1) with settings (A, 1) and (B, 1); the
                // second differs, so both copies become reentrant and are later invoked without
                // params.
                for (BaseTask cmd : commandArray) {
                    if (cmd.getValueClass() != commandIndex.getValueClass() || cmd.getVariant() != commandIndex.getVariant()) {
                        reentrant = true;
                        break;
                    }
                }

                for (Setting command : commandArray) {
                    HandlerRegistration.Builder builder = new HandlerRegistration.Builder();
                    builder.setReturnTypeAndTarget(pair.getReturnType(), handler);
                    builder.setInvoker(command);
                    builder.setMethod(pair.getMethod());
                    builder.setParameters(pair.getParameters());
                    builder.setEnabled(true);
                    builder.setCancellable(pair.isCancellable());
                    builder.setReentrant(reentrant);
                    HandlerRegistration descriptor = builder.build();
                    this.handlerDescriptors.add(descriptor);
                }
            } else {
                // Logged when this handler has no registration among those for commandIndex.
                Logger3.errorDetails(this.getClass(), "${98}", handler, commandIndex);
            }
        } else {
            // Logged when nothing at all is registered for commandIndex.
            Logger3.errorDetails(this.getClass(), "${99}", commandIndex);
        }

    }

    @Override
    public <T> T getValue(ItemSource3<T> key) {
        return this.valueCache.containsKey(key) ? (T) this.valueCache.get(key) : key.getDefault();
    }

    public void markStarted() {
        this.started = true;
    }

    /**
     * Uses the same matching as dispatch, but wraps each handler in a Task instead of calling it,
     * so handlers run on whatever thread later runs the tasks. While the registry is not running,
     * nothing is added and nothing is logged.
     */
    public final void collectTasks(List<Task> tasks, ExecutableTask command) {
        if (this.isRunning()) {
            this.checkPermission(command);
            if (this.started) {
                List<HandlerRegistration> handlers = this.getMatchingHandlers(command);
                if (handlers != null && handlers.size() > 0) {
                    ++this.commandCount;

                    for (HandlerRegistration pair : handlers) {
                        // Each lambda captures its own registration, so each Task invokes exactly
                        // one handler, and all of them use the same command object.
                        tasks.add(() -> {
                            this.dispatchCommand(command, pair);
                        });
                    }
                }
            } else {
                Logger3.error(this.getClass(), "${85}");
            }

        }
    }

    /**
     * Only logs when called off the main thread; the command still proceeds.
     */
    public void checkPermission(ExecutableTask command) {
        if (!ThreadUtils.isMainThread()) {
            Logger3.errorDetails(this.getClass(), "${86}", command.getExecutor());
        }

    }

    /**
     * Calls the registered method by reflection on its target and stores the return value in the
     * command. With several handlers, the result of the last one that returned normally remains.
     * Failures are logged and swallowed; for an InvocationTargetException the handler's own
     * exception is reported, and no result is set.
     */
    public void invokeHandler(ExecutableTask command, HandlerRegistration pair) {
        BaseTask handler = command.getExecutor();

        try {
            // Counted before the call, so failed invocations are included.
            ++this.commandHandlerCount;
            // The monitor is named from the command name and the handler's class. Its elapsed time
            // is logged only when the call succeeds.
            PerformanceMonitor monitor = new PerformanceMonitor(handler.getName() + " for " + pair.getTarget().getClass().getSimpleName());
            // Four call shapes exist. With a ConfigValue value class or a reentrant registration,
            // the method gets (command) if cancellable, else no arguments. Otherwise it gets
            // (command, params) if cancellable, else (params).
            Object result = handler.getValueClass().equals(ConfigValue.class) || pair.isReentrant() ? (pair.isCancellable() ? pair.getMethod().invoke(pair.getTarget(), command) : pair.getMethod().invoke(pair.getTarget())) : (pair.isCancellable() ? pair.getMethod().invoke(pair.getTarget(), command, command.getParams()) : pair.getMethod().invoke(pair.getTarget(), command.getParams()));
            // Method.invoke returns null for a void method, and that null overwrites any earlier
            // handler's result.
            command.setResult(result);
            monitor.logElapsed();
        } catch (InvocationTargetException e) {
            Logger3.errorDetails(this.getClass(), "${87}", handler, pair, e.getTargetException() != null ? e.getTargetException() : e);
        } catch (Exception e) {
            Logger3.errorDetails(this.getClass(), "${88}", handler, pair, e);
        }

    }

    @Override
    public void setHandlerEnabled(CommandHandler handler, Setting command, boolean enabled) {
        HandlerRegistration old = this.handlerDescriptors.find(handler, command);
        if (old != null) {
            old.setEnabled(enabled);
        } else {
            Logger3.errorDetails(this.getClass(), "${97}", command, handler);
        }

    }

    @Override
    public void checkAccess(ExecutableTask command) {
        // Only CommandType executors go to the delegate. Anything else is logged and dropped.
        if (command.getExecutor() instanceof CommandType) {
            this.delegate.checkPermission(command);
        } else {
            Logger3.error(this.getClass(), "${90}");
        }

    }

    @Override
    public void unregisterEventHandler(EventSubscriber handler) {
        Profiler.markStart(Profiler.Category.CORE, "HANDLER_RELEASE");
        this.handlerDescriptors.remove(handler);
        Profiler.markEnd(Profiler.Category.CORE, "HANDLER_RELEASE");
    }

    /**
     * A registration with no conditions passes. Otherwise every condition must match, so one
     * failing or unknown filter excludes it.
     */
    public final boolean passesFilters(HandlerRegistration handler) {
        List<HandlerCondition> filters = handler.getParameters();
        if (filters != null) {
            for (HandlerCondition key : filters) {
                if (!this.matchesFilter(handler, key)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public <T extends BaseCallback> T findComponent(Class<T> type) {
        return (T) this.handlersByClass.get(type);
    }

    @Override
    public <T> void putValue(ItemSource3<T> key, T value) {
        this.valueCache.put(key, value);
    }

    @Override
    public ExecutableTask dispatch(ExecutableTask command) {
        if (this.isRunning()) {
            this.checkPermission(command);
            if (this.started) {
                List<HandlerRegistration> handlers = this.getMatchingHandlers(command);
                if (handlers != null && handlers.size() > 0) {
                    ++this.commandCount;
                    BaseTask handler = command.getExecutor();
                    // Example: a command named Save whose executor is not a CommandType is
                    // profiled as C:Save.
                    String profilerId = handler instanceof CommandType ? "E:" : "C:";
                    profilerId = profilerId + handler.getName();
                    Profiler.markStart(Profiler.Category.COMMAND, profilerId);

                    for (HandlerRegistration handlerReg : handlers) {
                        this.invokeHandler(command, handlerReg);
                    }

                    Profiler.markEnd(Profiler.Category.COMMAND, profilerId);
                }
            } else {
                Logger3.error(this.getClass(), "${83}");
            }
        } else {
            Logger3.error(this.getClass(), "${84}");
        }

        return command;
    }

    /**
     * The condition's key selects an event filter. The registration matches if that filter is
     * enabled and accepts at least one of the condition's names. A missing or disabled filter logs
     * an error and counts as a mismatch, and an empty name list also fails.
     */
    public final boolean matchesFilter(HandlerRegistration handler, HandlerCondition key) {
        ModuleDescriptor filter = this.eventFilters.get(key.getKey());
        if (filter == null) {
            Logger3.errorDetails(this.getClass(), "${102}", handler.getTarget().getClass(), "${103}", handler.getMethod().getName(), "${104}", key.getKey());
        } else {
            if (filter.isEnabled()) {
                for (String name : key.getNames()) {
                    if (filter.accepts(name)) {
                        return true;
                    }
                }

                return false;
            }

            Logger3.errorDetails(this.getClass(), "${105}", handler.getTarget().getClass(), "${106}", handler.getMethod().getName(), "${107}", key.getKey());
        }

        return false;
    }

    @Override
    public void deliverEvent(ExecutableTask command) {
        if (command.getExecutor() instanceof CommandType) {
            this.delegate.collectTasks(command);
        } else {
            Logger3.error(this.getClass(), "${89}");
        }

    }

    /**
     * Builds a summary of counts, then one line per handler class giving how many registered
     * handlers share it. Example: two instances of one class give that class's simple name
     * followed by (2). Class order follows the HashMap, so it is not stable.
     */
    public String getDebugInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Current handler descriptors:" + this.handlerDescriptors.descriptorCount());
        sb.append("\n");
        sb.append("Current handlers:" + this.handlerDescriptors.handlerCount());
        sb.append("\n");
        sb.append("Current event handlers:" + this.handlerDescriptors.eventHandlerCount());
        sb.append("\n");
        sb.append("Invoked commands:" + this.commandCount);
        sb.append("\n");
        sb.append("Invoked command handlers:" + this.commandHandlerCount);
        sb.append("\n");
        sb.append("--------[Registered event handlers]--------\n");
        Map counts = new HashMap();

        for (CommandHandler handler : this.handlerDescriptors.handlers()) {
            // The first sighting of a class seeds zero, so the line below can always add one.
            if (!counts.containsKey(handler.getClass())) {
                counts.put(handler.getClass(), 0);
            }

            counts.put(handler.getClass(), (Integer)counts.get(handler.getClass()) + 1);
        }

        for (Class<?> handlerClass : (Set<Class<?>>) counts.keySet()) {
            sb.append("  " + handlerClass.getSimpleName() + "(" + counts.get(handlerClass) + ")\n");
        }

        return sb.toString();
    }

    /**
     * Returns null when nothing is registered for the executor. Otherwise it returns a new list,
     * possibly empty, of registrations that are active and whose return type equals the command's
     * callback; a null callback accepts any return type. Inactive matches set containsDisabled,
     * which suppresses the missing-handler error.
     */
    public final List<HandlerRegistration> getMatchingHandlers(ExecutableTask command) {
        Setting commandIndex = command.getExecutor();
        ValueHolder2 handler = command.getCallback();
        List<HandlerRegistration> pairs = this.handlerDescriptors.findDescriptors(command.getExecutor());
        boolean containsDisabled = false;
        List<HandlerRegistration> result = null;
        if (pairs != null) {
            result = new ArrayList(pairs.size());

            for (HandlerRegistration hr : pairs) {
                if (handler == null || handler.equals(hr.getReturnType())) {
                    if (this.isActive(hr)) {
                        result.add(hr);
                    } else {
                        containsDisabled = true;
                    }
                }
            }
        }

        this.logHandlerMismatch(commandIndex, handler, result, containsDisabled);
        return result;
    }

    /**
     * isEnabled is tested first, so the filters of a disabled registration are not evaluated and
     * log nothing.
     */
    public final boolean isActive(HandlerRegistration handler) {
        return handler.isEnabled() && this.passesFilters(handler);
    }
}
