/*
 * Keeps the device awake with one reference-counted partial wake lock, and sets two kinds of
 * alarms aimed at CoreReceiver. acquireWakeLock and releaseWakeLock are meant to be paired: the
 * lock is created on the first acquire and released when the count returns to zero, all under one
 * monitor. scheduleAlarm sets a non-waking RTC alarm, while scheduleWakeUp uses RTC_WAKEUP, in its
 * idle-permitted form on API 23 and later. Both skip a time equal to the last one they scheduled.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.PowerManager;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

public class WakeLockScheduler extends BaseDetector implements SessionCallbacks {
    public PowerManager.WakeLock wakeLock = null;
    /**
     * -1 means nothing has been scheduled yet; each new request is compared with this value to
     * skip repeats.
     */
    public long lastAlarmTime = -1;
    public long lastWakeUpTime = -1;
    public Object lock = new Object();
    /**
     * Number of outstanding acquires, guarded by lock together with wakeLock.
     */
    public int holdCount = 0;

    @Override
    public void refresh() {
        // Drops one hold before the base refresh runs.
        releaseWakeLock();
        super.refresh();
    }

    public final AlarmManager getAlarmManager() {
        return (AlarmManager) ServiceLocator2.getContext()
                .getSystemService(Context.ALARM_SERVICE);
    }

    public int getHoldCount() {
        return holdCount;
    }

    public final PowerManager getPowerManager() {
        return (PowerManager) ServiceLocator2.getContext()
                .getSystemService(Context.POWER_SERVICE);
    }

    public void acquireWakeLock() {
        synchronized (lock) {
            if (wakeLock == null) {
                try {
                    // The class name serves as the wake lock tag.
                    wakeLock = getPowerManager().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                            WakeLockScheduler.class.toString());

                    wakeLock.acquire();
                } catch (Throwable t) {
                    // DeadObjectException is not logged; other failures are logged, and in both
                    // cases the count still rises.
                    if (!(t instanceof DeadObjectException))
                        Logger3.debug(WakeLockScheduler.class, "${1224}", t);
                }
            }
            // Counted even when creation failed, but releaseWakeLock only decrements while a lock
            // exists. For example, two acquires give a count of 2; the first release leaves 1 with
            // the lock held, and the second reaches 0 and frees it.
            holdCount++;
        }
    }

    public void releaseWakeLock() {
        synchronized (lock) {
            if (wakeLock != null) {
                holdCount--;
                if (holdCount == 0) {
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        }
    }

    public boolean scheduleAlarm(long fireTime) {
        if (lastAlarmTime != fireTime) {
            try {
                Context ctx = ServiceLocator2.getContext();
                Intent intent = new Intent("com.quanorix.ems2.action.SCHEDULER_ALARM");
                intent.setClass(ServiceLocator2.getContext(), CoreReceiver.class);
                // Request code 0 and no flags make this intent match the previous one, so
                // AlarmManager replaces the earlier alarm instead of adding another.
                PendingIntent pi = PendingIntent.
                        getBroadcast(ctx, 0, intent, 0);
                AlarmManager alarmMgr = getAlarmManager();
                // RTC does not wake a sleeping device; the alarm is delivered at the next wake.
                alarmMgr.set(AlarmManager.RTC, fireTime, pi);

                // Recorded only after the alarm is set, so a failed attempt can be retried with
                // the same time.
                lastAlarmTime = fireTime;

                return true;
            } catch (Throwable t) {
                if (!(t instanceof DeadObjectException))
                    Logger3.debug(WakeLockScheduler.class, "${1226}", t);
            }
        }
        return false;
    }

    @TargetApi(23)
    public final void setAlarmWhileIdle(long fireTime, Intent intent) {
        Context ctx = ServiceLocator2.getContext();
        PendingIntent pi = PendingIntent.
                getBroadcast(ctx, 0, intent, 0);
        AlarmManager alarmMgr = getAlarmManager();
        // Allowed to fire during Doze idle, unlike plain set.
        alarmMgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, fireTime, pi);
    }

    public final void setAlarm(long fireTime, Intent intent) {
        Context ctx = ServiceLocator2.getContext();
        PendingIntent pi = PendingIntent.
                getBroadcast(ctx, 0, intent, 0);
        AlarmManager alarmMgr = getAlarmManager();
        alarmMgr.set(AlarmManager.RTC_WAKEUP, fireTime, pi);
    }

    public boolean scheduleWakeUp(long fireTime) {
        if (lastWakeUpTime != fireTime) {
            try {
                Intent intent = new Intent("com.quanorix.ems2.action.SCHEDULER_WAKE_UP");
                intent.setClass(ServiceLocator2.getContext(), CoreReceiver.class);

                // setAndAllowWhileIdle exists from API 23, so older versions use the plain waking
                // alarm.
                if (AndroidVersion.isAtLeast(23)) {
                    setAlarmWhileIdle(fireTime, intent);
                } else {
                    setAlarm(fireTime, intent);
                }

                lastWakeUpTime = fireTime;

                return true;
            } catch (Throwable t) {
                if (!(t instanceof DeadObjectException))
                    Logger3.debug(WakeLockScheduler.class, "${1227}", t);
            }
        }
        return false;
    }
}
