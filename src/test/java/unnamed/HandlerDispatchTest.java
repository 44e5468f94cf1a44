package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** @Handler methods are found by their key and run when their command or event is dispatched. */
@RunWith(RobolectricTestRunner.class)
public class HandlerDispatchTest {

    public static class Keys extends RequestFactory {
        public static final CommandType<String> TEXT = newDataRequest("TEXT", String.class);
        public static final Setting<ConfigValue, Integer> COUNT = new Setting<>("COUNT", ConfigValue.class, Integer.class, true);
        public static final CommandType<ConfigValue> PING = newDefaultRequest("PING");
    }

    public static class Receiver implements CommandHandler {
        public String text;
        public int pings;

        @Handler(declaredIn = Keys.class, key = "TEXT")
        private void onText(String value) {
            text = value;
        }

        @Handler(declaredIn = Keys.class, key = "COUNT")
        public Integer count() {
            return 3;
        }

        @InactiveHandler
        @Handler(declaredIn = Keys.class, key = "PING")
        public void onPing() {
            pings++;
        }
    }

    /** A page whose first handler names a key that Keys does not declare. */
    public static class Page implements EventSubscriber {
        public String text;

        @Handler(declaredIn = Keys.class, key = "GONE")
        public void onGone() {
        }

        @Handler(declaredIn = Keys.class, key = "TEXT")
        public void onText(String value) {
            text = value;
        }
    }

    @Test
    public void aPageWithAHandlerOfAnUndeclaredKeyStillGetsItsEvents() {
        HandlerRegistry registry = new HandlerRegistry();
        Page page = new Page();
        registry.registerEventHandler(page);
        registry.markStarted();

        registry.dispatch(new ExecutableTask<>(Keys.TEXT, "hello"));
        assertEquals("hello", page.text);
    }

    @Test
    public void commandsReachTheirHandlersAndInactiveOnesWaitUntilEnabled() {
        HandlerRegistry registry = new HandlerRegistry();
        Receiver receiver = new Receiver();
        registry.registerHandler(receiver);
        registry.markStarted();

        registry.dispatch(new ExecutableTask<>(Keys.TEXT, "hello"));
        assertEquals("hello", receiver.text);
        assertEquals(Integer.valueOf(3), registry.dispatch(new ExecutableTask<ConfigValue, Integer>(Keys.COUNT)).getResult());

        registry.dispatch(new ExecutableTask<>(Keys.PING));
        registry.setHandlerEnabled(receiver, Keys.PING, true);
        registry.dispatch(new ExecutableTask<>(Keys.PING));
        assertEquals(1, receiver.pings);
    }

    @Test
    public void componentsReachTheBusThroughTheRegistry() {
        HandlerRegistry registry = new HandlerRegistry();
        Receiver receiver = new Receiver();
        registry.registerHandler(receiver);
        registry.markStarted();
        EventBus3.setBus(registry);
        AppComponentRegistry.getInstance().register(TaskQueueAdapter.class, new SettingsStorage());
        try {
            ComponentProvider4 component = new ComponentProvider4() {
            };
            component.getViewModel2(TaskQueueAdapter.class).isAllowed(Keys.TEXT, "through the bus");
            assertEquals("through the bus", receiver.text);
            assertEquals(Integer.valueOf(3), component.getViewModel2(TaskQueueAdapter.class).enqueue(Keys.COUNT).getResult());
        } finally {
            AppComponentRegistry.getInstance().unregister(TaskQueueAdapter.class);
        }
    }

    @Test
    public void eventsWaitForTheStartThenArriveOnTheMainThread() {
        HandlerRegistry registry = new HandlerRegistry();
        Receiver receiver = new Receiver();
        registry.registerHandler(receiver);
        registry.markStarted();

        registry.deliverEvent(new ExecutableTask<>(Keys.TEXT, "queued"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(receiver.text);

        for (Task task : registry.createStartTasks(false)) {
            task.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("queued", receiver.text);
    }
}
