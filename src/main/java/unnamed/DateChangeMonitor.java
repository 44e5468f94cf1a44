/*
 * Detects calendar day and month changes by comparing the current day and month with values kept
 * in the state component. On a change it cancels the matching pending command, stores the new
 * value and dispatches a tracked log event. It then schedules a command for the next midnight.
 * onPrepare seeds any missing values, and onTaskFinished and the midnight handler rerun the check.
 */
package unnamed;

import android.app.AlarmManager;

import com.quanorix.framework.commands.Handler;

import java.util.Calendar;

public class DateChangeMonitor extends AbstractFeatureHandler {

    @Override
    public void onPrepare() {
        Calendar cal = Clock.nowCalendar();
        // Seeding with today's values before the first check means a fresh install reports no
        // change. Values that are already stored are left alone.
        if (!getStateComponent().contains(AppSettings2.lastReportedDay)) {
            getStateComponent().put(AppSettings2.lastReportedDay, cal.get(Calendar.DAY_OF_MONTH));
        }

        if (!getStateComponent().contains(AppSettings2.lastReportedMonth)) {
            getStateComponent().put(AppSettings2.lastReportedMonth, cal.get(Calendar.MONTH));
        }

        onDateChanged();
    }

    @Override
    public void onTaskFinished() {
        onDateChanged();
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${1639}")
    private void onDateChanged() {
        Calendar calendar = Clock.nowCalendar();

        // detect day change
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int lastReportedDay = getStateComponent().get(AppSettings2.lastReportedDay);
        // Only the day of the month is compared. So 5 March to 5 April registers no day change,
        // though the month check below does fire.
        if (lastReportedDay != currentDay) {
            getCoreComponent().cancel(PreferenceKeys2.DAY_CHANGED);
            getStateComponent().put(AppSettings2.lastReportedDay, currentDay);

            getViewModel2(EventDispatcher2.class).dispatchTracked(ApplicationLogCategory.class, "DCH"); // Emit log
        }

        // detect month change
        int currentMonth = calendar.get(Calendar.MONTH);
        int lastReportedMonth = getStateComponent().get(AppSettings2.lastReportedMonth);
        if (lastReportedMonth != currentMonth) {
            getCoreComponent().cancel(PreferenceKeys2.MONTH_CHANGED);
            getStateComponent().put(AppSettings2.lastReportedMonth, currentMonth);

            getViewModel2(EventDispatcher2.class).dispatchTracked(ApplicationLogCategory.class, "MCH"); // Emit log
        }

        scheduleMidnightAlarm();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1587}")
    public void onMidnight() {
        getController(AlarmScheduler.class).removeCommand(PreferenceKeys2.DAY_CHANGED);
        onDateChanged();
        scheduleMidnightAlarm();
    }

    public final void scheduleMidnightAlarm() {
        Calendar midnight = Clock.nowCalendar();
        // HOUR_OF_DAY is set after HOUR and wins, so the result is today at 00:00:00.000 in local
        // time.
        midnight.set(Calendar.HOUR, 0);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);

        // Adding INTERVAL_DAY (86,400,000 ms) to today's midnight gives the next midnight. For
        // example, at 15:30 on the 10th the command is set for 00:00 on the 11th.
        getController(AlarmScheduler.class).scheduleCommandAt(new ExecutableTask<>(SettingKeys3.configLinkNinth),
                midnight.getTimeInMillis() + AlarmManager.INTERVAL_DAY, 32);
    }
}
