package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The device lock: a lock request (here an untrusted SIM, mode 2) is stored and the lock screen's
 * view model sees the lock and its reason; lifting the lock clears it and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceLockJobTest {

    /** The device administrator is active, as a lock other than the proactive one needs. */
    public static class ActiveAdmin implements CommandHandler {
        @Handler(declaredIn = EventSource.class, key = EventSource.KeyNames.ADMIN_ACTIVE_NAME)
        public boolean isAdminActive(Object ignored) {
            return true;
        }
    }

    @Before
    public void setUp() {
        HandlerRegistry registry = TestComponents.basicSetUp();
        AppComponentRegistry.getInstance().register(AppPackageHelper.class, new AppPackageHelper());
        registry.registerHandler(new LockController());
        registry.registerHandler(new ActiveAdmin());
        registry.markStarted();
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void lockedDeviceShowsTheReasonAndLiftingTheLockClosesTheScreen() {
        TaskQueueAdapter bus = AppComponentRegistry.getInstance().get(TaskQueueAdapter.class);
        assertEquals(Boolean.TRUE, bus.enqueueWith(LockEvents.lockScreenRequest, 2).getResult());
        shadowOf(Looper.getMainLooper()).idle();

        CredentialsViewModel lockScreen = new CredentialsViewModel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(Boolean.TRUE, lockScreen.getLoginRequired().getValue());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lock_sim_changed),
                LockScreenMessages.getLockMessage(lockScreen.getFailedAttempts()));

        lockScreen.clearStoredCredentials();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, lockScreen.getFailedAttempts());
        assertEquals(Boolean.FALSE, bus.enqueue(LockEvents.isLocked).getResult());
        assertEquals(Boolean.TRUE, lockScreen.getLoginRequired().getValue());
    }
}
