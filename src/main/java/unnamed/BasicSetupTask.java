package unnamed;

/**
 * First task of the normal start: registers the framework's core objects that the later tasks and
 * modules rely on (the error/log dispatcher, the handler registry as the command bus, the
 * registries that modules add report callbacks and plugins to, the task scheduler,
 * the settings repository and the main thread executor). An object that is already registered,
 * from an earlier load of this process, is kept, unless the reload has shut it down: the
 * ComponentRegistry3 refreshes this load's registry, scheduler, settings and executor when the
 * next load starts and drops them, so that load creates its own and its modules register once.
 */
public class BasicSetupTask extends CheckProvider {
    @Override
    public boolean isReady() {
        AppComponentRegistry registry = AppComponentRegistry.getInstance();
        ComponentRegistry3<Refreshable> core = registry.get(ComponentRegistry3.class);
        if (core == null) {
            core = new ComponentRegistry3<>();
            registry.register(ComponentRegistry3.class, core);
        }

        EventDispatcher dispatcher = registry.get(EventDispatcher.class);
        if (dispatcher == null) {
            dispatcher = new EventDispatcher();
            registry.register(EventDispatcher.class, dispatcher);
        }
        // Logged errors and reports go to the dispatcher's listeners.
        ModuleInitializer.init(dispatcher);

        HandlerRegistry handlers = registry.get(HandlerRegistry.class);
        if (handlers == null || !handlers.isRunning()) {
            handlers = new HandlerRegistry();
            registry.register(HandlerRegistry.class, handlers);
        }
        core.registerService(HandlerRegistry.class, handlers);
        EventBus3.setBus(handlers);
        // The bus feature: components reach it as TaskQueueAdapter and as SettingsStorage.
        if (registry.get(TaskQueueAdapter.class) == null) {
            SettingsStorage bus = new SettingsStorage();
            registry.register(TaskQueueAdapter.class, bus);
            registry.register(SettingsStorage.class, bus);
        }

        if (registry.get(ProviderRegistry.class) == null) {
            registry.register(ProviderRegistry.class, new ProviderRegistry());
        }
        if (registry.get(ModuleRegistry3.class) == null) {
            registry.register(ModuleRegistry3.class, new ModuleRegistry3());
        }
        if (registry.get(TaskScheduler2.class) == null || !registry.get(TaskScheduler2.class).isRunning()) {
            registry.register(TaskScheduler2.class, new TaskScheduler2());
        }
        core.registerService(TaskScheduler2.class, registry.get(TaskScheduler2.class));
        if (registry.get(SettingsRepository2.class) == null || !registry.get(SettingsRepository2.class).isRunning()) {
            registry.register(SettingsRepository2.class, new SettingsRepository2());
        }
        core.registerService(SettingsRepository2.class, registry.get(SettingsRepository2.class));
        if (registry.get(MainThreadExecutor.class) == null || !registry.get(MainThreadExecutor.class).isRunning()) {
            registry.register(MainThreadExecutor.class, new MainThreadExecutor());
        }
        core.registerService(MainThreadExecutor.class, registry.get(MainThreadExecutor.class));
        return true;
    }
}
