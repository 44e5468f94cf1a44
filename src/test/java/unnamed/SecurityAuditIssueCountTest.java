package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.quanorix.ems2.tele2.AppStartSetUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The security audit page's "issues found" count (the device audit's count, PropertyDefinitions.intProperty)
 * counts the items whose check finds the issue, not the items switched on: with USB debugging on,
 * it is the number of the page's device tiles that show a warning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class SecurityAuditIssueCountTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void theIssueCountIsTheNumberOfItemsThatFindTheirIssue() throws InterruptedException {
        AppStartSetUp.activateLicense();
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        StatusViewModel3 page = new StatusViewModel3();
        page.setScheduledScanEnabled(true);
        page.getDevices();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        int warnings = 0;
        for (DeviceStatus item : page.devices.getValue()) {
            if (item.getStatus() != ThreatSeverity.NONE) {
                warnings++;
            }
        }
        assertTrue(AuditItemType.DEBUG_MODE.getState().isStateOn());
        assertEquals(warnings, (int) (Integer) EventBus3.createTask(PropertyDefinitions.intProperty).getResult());
    }
}
