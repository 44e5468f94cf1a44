package unnamed;

/**
 * First task of the normal start: registers the framework's core objects that the later tasks and
 * modules rely on (the error/log dispatcher, the handler registry as the command bus, the
 * registries that modules add report callbacks and plugins to, the task scheduler,
 * the settings repository and the main thread executor). An object that is already registered,
 * from an earlier load of this process, is kept.
 */
public class BasicSetupTask extends CheckProvider {
    @Override
    public boolean isReady() {
        AppComponentRegistry registry = AppComponentRegistry.getInstance();

        EventDispatcher dispatcher = registry.get(EventDispatcher.class);
        if (dispatcher == null) {
            dispatcher = new EventDispatcher();
            registry.register(EventDispatcher.class, dispatcher);
        }
        // Logged errors and reports go to the dispatcher's listeners.
        ModuleInitializer.init(dispatcher);

        HandlerRegistry handlers = registry.get(HandlerRegistry.class);
        if (handlers == null) {
            handlers = new HandlerRegistry();
            registry.register(HandlerRegistry.class, handlers);
        }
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
        if (registry.get(TaskScheduler2.class) == null) {
            registry.register(TaskScheduler2.class, new TaskScheduler2());
        }
        if (registry.get(SettingsRepository2.class) == null) {
            registry.register(SettingsRepository2.class, new SettingsRepository2());
        }
        if (registry.get(MainThreadExecutor.class) == null) {
            registry.register(MainThreadExecutor.class, new MainThreadExecutor());
        }
        return true;
    }
}
