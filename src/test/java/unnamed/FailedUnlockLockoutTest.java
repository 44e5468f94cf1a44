package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanorix.ems2.core.broadcast.AdminReceiver;
import com.quanorix.ems2.tele2.AppStartSetUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Failed screen unlocks that the system reports to the device admin receiver reach the anti-theft,
 * which starts its lockout at the allowed number of attempts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class FailedUnlockLockoutTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    /** The anti-theft of the started app, with the lockout after three failed unlocks turned on. */
    private static AntiTheftController2 antitheftWithLockout() {
        AntiTheftController2 antitheft = null;
        for (CommandHandler handler : ServiceLocator2.get(HandlerRegistry.class).handlerDescriptors.handlers()) {
            if (handler instanceof AntiTheftController2) {
                antitheft = (AntiTheftController2) handler;
            }
        }
        antitheft.getStateComponent().put(ConnectedHomeStates.AUTO_LOCK_ENABLED, true);
        antitheft.getStateComponent().put(ConnectedHomeStates.AUTO_LOCK_ATTEMPTS, 3);
        return antitheft;
    }

    @Test
    public void threeFailedUnlocksStartTheLockout() throws InterruptedException {
        AntitheftPortalLogIn.logIn();
        AntiTheftController2 antitheft = antitheftWithLockout();

        AdminReceiver receiver = new AdminReceiver();
        for (int attempt = 1; attempt <= 3; attempt++) {
            receiver.onPasswordFailed(RuntimeEnvironment.getApplication(), new Intent());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(attempt, antitheft.failedAttempts);
            assertEquals(attempt == 3, antitheft.lockoutStartedAt != 0);
        }
        assertTrue(antitheft.lockoutPending);
    }

    /**
     * With no waiting period, the lockout marks the device suspicious, and the anti-theft asks
     * LockController for the proactive lock (mode 6).
     */
    @Test
    public void theLockoutLocksTheDeviceInMode6() throws InterruptedException {
        AntitheftPortalLogIn.logIn();
        antitheftWithLockout().getStateComponent().put(ConnectedHomeStates.AUTO_LOCK_PERIOD, 0);

        for (int attempt = 0; attempt < 3; attempt++) {
            new AdminReceiver().onPasswordFailed(RuntimeEnvironment.getApplication(), new Intent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        PropertyStoreAdapter store = AppComponentRegistry.getInstance().get(PropertyStoreAdapter.class);
        for (int i = 0; i < 50 && store.get(AppSettings2.deviceLockState) != 6; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Integer.valueOf(6), store.get(AppSettings2.deviceLockState));
        assertEquals(Boolean.TRUE, AppComponentRegistry.getInstance().get(TaskQueueAdapter.class)
                .enqueue(LockEvents.isLocked).getResult());
    }

    /**
     * An unlock ends the lockout: failures that reach the limit again start a new waiting period,
     * and the end of the first one does not mark the device suspicious before the new one ends.
     */
    @Test
    public void aLockoutAfterAnUnlockWaitsItsOwnPeriod() throws InterruptedException {
        AntitheftPortalLogIn.logIn();
        AntiTheftController2 antitheft = antitheftWithLockout();
        antitheft.getStateComponent().put(ConnectedHomeStates.AUTO_LOCK_PERIOD, 10);

        AdminReceiver receiver = new AdminReceiver();
        for (int lockout = 0; lockout < 2; lockout++) {
            for (int attempt = 0; attempt < 3; attempt++) {
                receiver.onPasswordFailed(RuntimeEnvironment.getApplication(), new Intent());
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (lockout == 0) {
                receiver.onPasswordSucceeded(RuntimeEnvironment.getApplication(), new Intent());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(antitheft.lockoutPending);
        assertTrue(antitheft.lockoutStartedAt != 0);
    }

    @Test
    public void withoutALicenceTheAntitheftHandlersDoNotRun() throws InterruptedException {
        TestComponents.awaitAppStart();
        AntitheftPortalLogIn.portalLogIn();
        AntiTheftController2 antitheft = antitheftWithLockout();

        new AdminReceiver().onPasswordFailed(RuntimeEnvironment.getApplication(), new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, antitheft.failedAttempts);
    }
}
