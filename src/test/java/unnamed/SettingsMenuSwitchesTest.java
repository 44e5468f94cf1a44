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

/** The settings menu's switches store what they switch, and the menu shows the stored state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsMenuSwitchesTest {

    @Before
    public void setUp() {
        TestComponents.freshRegistry();
        TestComponents.runStartTasks(
                TestComponents.startedBus(new ModuleStateListener(), new PermanentNotificationController()));
    }

    @Test
    public void usageStatisticsSwitchStoresTheConsent() {
        FeatureSettings menu = new FeatureSettings();
        assertFalse(menu.isCheckEnabled());

        menu.setTrackingEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isCheckEnabled());
        // Stored under the name the settings backup carries (ServiceRegistry).
        assertTrue(SettingsAccess2.getValue(AppSettings2.analyticsStatsActive));

        menu.setTrackingEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isCheckEnabled());
    }

    @Test
    public void permanentNotificationSwitchStoresTheNotificationSetting() {
        FeatureSettings menu = new FeatureSettings();
        // mandatory from API 26 on: the menu offers no switch there
        assertFalse(menu.isReportingDisabled());

        menu.setAutoScanEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isNotificationsEnabled());
        assertFalse(SettingsAccess2.getValue(AppSettings2.permanentIconEnabled));

        menu.setAutoScanEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isNotificationsEnabled());
    }
}
