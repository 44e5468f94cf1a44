package unnamed;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Allow action of a missing-permission notification opens the permission screen of its feature. */
@RunWith(RobolectricTestRunner.class)
public class AllowAccessActionTest {

    public static class FeatureScreens implements CommandHandler {
        public CounterState opened;

        @Handler(declaredIn = FeatureKeys.class, key = "${792}")
        public void openFeatureScreen(CounterState feature) {
            opened = feature;
        }
    }

    private CommandBus previous = EventBus3.bus;

    @After
    public void tearDown() {
        EventBus3.bus = previous;
    }

    @Test
    public void allowOpensTheScreenOfTheNotifiedFeature() {
        HandlerRegistry registry = new HandlerRegistry();
        FeatureScreens screens = new FeatureScreens();
        registry.registerHandler(screens);
        registry.markStarted();
        for (Task task : registry.createStartTasks(false)) {
            task.run();
        }
        EventBus3.setBus(registry);

        CounterState feature = new CounterState("call_filter", 1, 2);
        new AllowAccessAction(feature).onCreateComponent();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(feature, screens.opened);
    }
}
