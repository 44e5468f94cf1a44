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
