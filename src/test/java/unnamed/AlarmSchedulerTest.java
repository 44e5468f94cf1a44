package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scheduler sets the system alarm that its actions ask for: a waking one, or one that waits for the device. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void wakeupActionsSetAWakingAlarmAndNonWakeupOnesANonWakingAlarm() {
        AppComponentRegistry registry = TestComponents.freshRegistry();
        registry.register(MainThreadExecutor.class, new MainThreadExecutor());
        registry.register(WakeLockScheduler.class, new WakeLockScheduler());
        registry.register(HandlerRegistry.class, TestComponents.startedBus(new TimeProvider()));
        AlarmScheduler scheduler = new AlarmScheduler();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);

        scheduler.scheduleAction(() -> { }, 60_000L, 16, "non-wakeup");
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC, shadowOf(alarms).getScheduledAlarms().get(0).getType());

        scheduler.scheduleAction(() -> { }, 120_000L, 32, "wakeup");
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, shadowOf(alarms).getScheduledAlarms().get(1).getType());
    }
}
