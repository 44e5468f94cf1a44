package unnamed;

import static org.junit.Assert.assertEquals;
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
 * With anti-theft on, the failed screen-unlock limit reached within the window makes the device
 * suspicious, and the anti-theft asks LockController for the proactive lock (mode 6).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class FailedUnlockLockTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void threeFailedUnlocksLockTheDeviceInMode6() throws InterruptedException {
        AntitheftPortalLogIn.logIn();
        SettingsAccess2.putValue(ConnectedHomeStates.AUTO_LOCK_ENABLED, true);
        SettingsAccess2.putValue(ConnectedHomeStates.AUTO_LOCK_ATTEMPTS, 3);
        SettingsAccess2.putValue(ConnectedHomeStates.AUTO_LOCK_PERIOD, 0);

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
}
