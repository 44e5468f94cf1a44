package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The security audit page's application-audit switch: the page's view model stores it through the
 * application audit's controller, and the page reads the audit's state back from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityAuditSwitchesTest {

    @Before
    public void setUp() {
        TestComponents.freshRegistry();
        HandlerRegistry registry = TestComponents.startedBus(new ApplicationAuditController());
        AppComponentRegistry.getInstance().register(HandlerRegistry.class, registry);
        TestComponents.runStartTasks(registry);
    }

    @Test
    public void turningTheApplicationAuditOffAndOnIsStoredAndShown() {
        StatusViewModel3 page = new StatusViewModel3();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isWifiScanAllowed());

        page.setAutoUpdateEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SettingsAccess2.getValue(DeviceAuditSettings.appAuditActive));
        assertFalse(page.isWifiScanAllowed());

        page.setAutoUpdateEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsAccess2.getValue(DeviceAuditSettings.appAuditActive));
        assertTrue(page.isWifiScanAllowed());
    }
}
