package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.quanorix.ems2.tele2.AppStartSetUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The device audit's rows in the activity log (SecurityWarningsHandler) in the started app: an issue
 * is recorded only once its check finds it, so "USB debugging is on" comes when USB debugging is
 * turned on and not before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class SecurityAuditLogTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void usbDebuggingIsLoggedOnlyOnceItIsOn() throws InterruptedException {
        TestComponents.awaitAppStart();
        AppStartSetUp.activateLicense();
        // The device audit switched on from its page.
        new StatusViewModel3().setScheduledScanEnabled(true);
        assertFalse(AntivirusJobsTest.await(() -> logged(LogEventType.DEBUG_MODE) || logged(LogEventType.LOW_MEMORY)));

        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertTrue(AntivirusJobsTest.await(() -> logged(LogEventType.DEBUG_MODE)));
    }

    private static boolean logged(LogEventType type) {
        for (ListEntry entry : ClassFinder.find(ItemListViewModel.class).items) {
            if (entry.getType() == type) {
                return true;
            }
        }
        return false;
    }
}
