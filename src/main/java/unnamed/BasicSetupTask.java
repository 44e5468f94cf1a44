package unnamed;

import java.util.function.Supplier;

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

        EventBus3.setBus(running(registry, core, HandlerRegistry.class, HandlerRegistry::new));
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
        running(registry, core, TaskScheduler2.class, TaskScheduler2::new);
        running(registry, core, SettingsRepository2.class, SettingsRepository2::new);
        running(registry, core, MainThreadExecutor.class, MainThreadExecutor::new);
        return true;
    }

    /**
     * The registered object of the class, or a new one where none is registered or the reload has
     * shut it down; handed to the reload's registry either way.
     */
    private static <T extends BaseDetector> T running(AppComponentRegistry registry,
            ComponentRegistry3<Refreshable> core, Class<T> type, Supplier<T> create) {
        T object = registry.get(type);
        if (object == null || !object.isRunning()) {
            object = create.get();
            registry.register(type, object);
        }
        core.registerService(type, object);
        return object;
    }
}
