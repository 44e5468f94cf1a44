package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** Each connectivity change that ConnectivityReceiver sends reaches the UI's connection-state stream. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityStateControllerTest {

    @Test
    public void connectivityChangeIsEmitted() {
        HandlerRegistry registry = new HandlerRegistry();
        ConnectivityStateController controller = new ConnectivityStateController();
        registry.registerHandler(controller);
        registry.markStarted();
        assertSame(controller, registry.handlersByClass.get(ConnectionStateSource.class));

        AtomicInteger changes = new AtomicInteger();
        controller.getStateEvents().observeForever(nothing -> changes.incrementAndGet());
        registry.dispatch(new ExecutableTask<>(PreferenceKeys2.KEY_SETTING_22));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, changes.get());
    }
}
