package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.quanorix.ems2.tele2.AppStartSetUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * The premium automatic scans in the started app (AppStartSetUp): the scheduled scan when its alarm
 * fires and the scan while charging once the charger is connected, each logged in the activity log;
 * neither without a licence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class AutomaticScansTest {
    private Context context;
    /** How far the app's clock (TimeProvider) is ahead of the host's while time passes. */
    private long clockShift;

    @Before
    public void setUp() throws InterruptedException {
        context = RuntimeEnvironment.getApplication();
        TestComponents.awaitAppStart();
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void withPremiumTheChargingAndTheScheduledScanRunAndAreLogged() throws Exception {
        AppStartSetUp.activateLicense();

        chargeWithTheScreenOff();
        assertTrue(AntivirusJobsTest.await(() -> logged(LogEventType.ON_CHARGER_SCAN_FINISHED)));

        scheduleScanInFiveMinutes();
        assertTrue(AntivirusJobsTest.await(() -> logged(LogEventType.SCHEDULED_SCAN_FINISHED)));
    }

    @Test
    public void withoutLicenceNeitherRuns() throws Exception {
        chargeWithTheScreenOff();
        scheduleScanInFiveMinutes();

        assertFalse(AntivirusJobsTest.await(() -> logged(LogEventType.ON_CHARGER_SCAN_FINISHED)
                || logged(LogEventType.SCHEDULED_SCAN_FINISHED)));
    }

    /**
     * Scan while charging on; the screen goes off on battery, the charger is connected at 95 %, the
     * battery gets full, and two minutes pass (ScanScheduler checks each minute while charging).
     */
    private void chargeWithTheScreenOff() {
        SettingsAccess2.putValue(AntivirusSettings2.scanWhileCharging, true);
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 95);
        broadcast(Intent.ACTION_SCREEN_OFF);
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 95);
        broadcast(Intent.ACTION_POWER_CONNECTED);
        battery(BatteryManager.BATTERY_STATUS_FULL, 100);
        passTime(2 * 60_000L);
    }

    /** A scheduled scan every day five minutes from now, switched on; six minutes pass. */
    private void scheduleScanInFiveMinutes() {
        Calendar now = Calendar.getInstance();
        ScanSchedule schedule = new ScanSchedule();
        schedule.setDays(0x7f);
        schedule.setTimeMinutes((now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + 5) % (24 * 60));
        SettingsAccess2.putValue(AntivirusSettings2.scheduledScan, schedule);
        SettingsAccess2.putValue(AntivirusSettings2.activeScheduledScan, true);
        shadowOf(Looper.getMainLooper()).idle();
        passTime(6 * 60_000L);
    }

    /** The battery state the system keeps (the sticky BATTERY_CHANGED that BatteryUtils reads). */
    private void battery(int status, int level) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void broadcast(String action) {
        context.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The system's time moves on by the span: each of the app's alarms due in it fires in turn, as
     * the system fires it, with the app's clock (TimeProvider, which its scheduler reads) at the time
     * the app set it for. The app sets an alarm at its clock's time less the clock's lead.
     */
    private void passTime(long span) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        long until = System.currentTimeMillis() + clockShift + span;
        ShadowAlarmManager.ScheduledAlarm next;
        while ((next = alarms.peekNextScheduledAlarm()) != null && next.getTriggerAtMs() + clockShift <= until) {
            clockShift = next.getTriggerAtMs() + clockShift - System.currentTimeMillis();
            AppComponentRegistry.getInstance().get(HandlerRegistry.class).handlersByClass.put(TimeProvider.class, new TimeProvider() {
                @Override
                public long now() {
                    return System.currentTimeMillis() + clockShift;
                }
            });
            alarms.fireAlarm(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The app also reads the host's clock directly (the next scheduled slot): the clocks agree
        // again, lest the slot the finished scheduled scan sets fall due at once once more.
        clockShift = 0;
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
