package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** The set-up the unit tests share: a fresh component registry, a started command bus, the app's start. */
public final class TestComponents {

    private TestComponents() {
    }

    /** A new component registry on the test's application, with the settings repository and the property store. */
    public static AppComponentRegistry freshRegistry() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry registry = AppComponentRegistry.getInstance();
        registry.attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        registry.register(PropertyStoreAdapter.class, new PropertyStoreAdapter());
        return registry;
    }

    /** A started command bus with the given handlers, set as EventBus3's bus. */
    public static HandlerRegistry startedBus(Registrable... handlers) {
        HandlerRegistry bus = new HandlerRegistry();
        for (Registrable handler : handlers) {
            bus.registerHandler(handler);
        }
        bus.markStarted();
        EventBus3.setBus(bus);
        return bus;
    }

    /** Runs the bus's start tasks as the app's start does; the last one releases the held events. */
    public static void runStartTasks(HandlerRegistry bus) {
        for (Task task : bus.createStartTasks(false)) {
            task.run();
        }
    }

    /** Waits (up to 10 s) until the app's start (AppStartSetUp.SetUpApplication) has loaded. */
    public static void awaitAppStart() throws InterruptedException {
        for (int i = 0; i < 100 && !AppComponentRegistry.getInstance().getInitLoader().isLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
