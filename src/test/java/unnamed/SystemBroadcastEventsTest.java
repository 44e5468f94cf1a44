package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

/** System broadcasts reach the handlers of the events the receivers post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemBroadcastEventsTest {

    private HandlerRegistry registry;

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        AppComponentRegistry.getInstance().register(TaskQueueAdapter.class, new SettingsStorage());
        registry = new HandlerRegistry();
        EventBus3.setBus(registry);
    }

    private void start(Registrable handler) {
        registry.registerHandler(handler);
        for (Task task : registry.createStartTasks(false)) {
            task.run();
        }
    }

    @After
    public void tearDown() {
        AppComponentRegistry.getInstance().unregister(TaskQueueAdapter.class);
    }

    @Test
    public void screenOffPausesThePeriodicTimerAndScreenOnRestartsIt() {
        PeriodicTaskController controller = new PeriodicTaskController();
        start(controller);
        controller.setEnabled(true);
        assertNotNull(controller.timer);

        ScreenStateReceiver receiver = new ScreenStateReceiver();
        receiver.onReceive(null, new Intent(Intent.ACTION_SCREEN_OFF), Intent.ACTION_SCREEN_OFF);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.timer);

        receiver.onReceive(null, new Intent(Intent.ACTION_SCREEN_ON), Intent.ACTION_SCREEN_ON);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.timer);
        controller.setEnabled(false);
    }

    @Test
    public void anUninstalledPackageLeavesThePhoneAppsButAnUpdateKeepsIt() {
        PhoneAppsTracker tracker = new PhoneAppsTracker();
        start(tracker);
        tracker.allowedPackages = new HashSet<>(Arrays.asList("com.example.dialer", "com.example.sms"));
        PackageChangeReceiver receiver = new PackageChangeReceiver();

        Intent update = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.sms"));
        update.putExtra(Intent.EXTRA_REPLACING, true);
        receiver.onReceive(null, update, Intent.ACTION_PACKAGE_REMOVED);
        Intent removal = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.dialer"));
        removal.putExtra(Intent.EXTRA_REPLACING, false);
        receiver.onReceive(null, removal, Intent.ACTION_PACKAGE_REMOVED);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(tracker.allowedPackages.contains("com.example.dialer"));
        assertTrue(tracker.allowedPackages.contains("com.example.sms"));
    }
}
