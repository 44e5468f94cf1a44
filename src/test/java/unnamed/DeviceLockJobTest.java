package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputFilter;
import android.widget.EditText;

import com.quanorix.ems.antitheft.newgui.devicelock.EnterUnlockCodePageComponent;
import com.quanorix.ems.gui.MainActivity;
import com.quanorix.ems2.core.broadcast.AdminReceiver;
import com.quanorix.ems2.tele2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The device lock: a lock request (here an untrusted SIM, mode 2) is stored and the lock screen's
 * view model sees the lock and its reason; lifting the lock clears it and closes the screen, and
 * lifting an SMS lock opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceLockJobTest {

    @Before
    public void setUp() {
        HandlerRegistry registry = TestComponents.basicSetUp();
        AppComponentRegistry.getInstance().register(AppPackageHelper.class, new AppPackageHelper());
        // The device administrator is active, as a lock other than the proactive one needs; the lock asks
        // FeatureToggleController for it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(
                new ComponentName(app, AdminReceiver.class));
        AppComponentRegistry.getInstance().register(DeviceAdminManager.class, new DeviceAdminManager(AdminReceiver.class));
        ActivityUtils.setDefaultActivity(MainActivity.class);
        registry.registerHandler(new LockController());
        registry.registerHandler(new FeatureToggleController());
        registry.registerHandler(new DeviceLockCommands());
        TestComponents.runStartTasks(registry);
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

    /** An SMS lock (mode 4) that is lifted opens the app's main screen; a lifted SIM lock does not. */
    @Test
    public void liftingAnSmsLockOpensTheMainScreen() {
        TaskQueueAdapter bus = AppComponentRegistry.getInstance().get(TaskQueueAdapter.class);
        Application app = RuntimeEnvironment.getApplication();
        for (int mode : new int[]{2, 4}) {
            assertEquals(Boolean.TRUE, bus.enqueueWith(LockEvents.lockScreenRequest, mode).getResult());
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(app).clearNextStartedActivities();
            bus.enqueue(LockEvents.lockCleared);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (mode == 2) {
                assertNull(started);
            } else {
                assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            }
        }
    }

    /** An unlock code pasted without dashes into the empty field gets them where the page's pattern wants them. */
    @Test
    public void aPastedUnlockCodeGetsItsDashes() {
        EnterUnlockCodePageComponent page = new EnterUnlockCodePageComponent(RuntimeEnvironment.getApplication());
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{page.upperCaseFilter, page.dashFormatFilter, page.maxLengthFilter});

        field.getText().insert(0, "abcd1234efgh");

        assertEquals("ABCD-1234-EFGH", field.getText().toString());
    }
}
