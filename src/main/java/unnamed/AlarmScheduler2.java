/*
 * Keeps one exact wake-up alarm per work spec id. Each work spec id is paired with a stored system
 * id, and that system id serves as the PendingIntent request code. scheduleAlarm looks up the
 * stored SystemIdInfo: if one exists, it cancels the alarm and sets it again under the same system
 * id; otherwise it takes a fresh id from IdGenerator, stores the pairing, then sets the alarm.
 * cancelAlarm cancels the alarm and deletes the pairing, while cancelExistingAlarm only cancels.
 * Setting and cancelling must build the same delay-met intent and request code, or cancellation
 * will not find the alarm.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.utils.IdGenerator;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AlarmScheduler2 {

    public static final String LOG_TAG = Logger.tagWithPrefix("Alarms");

    /**
     * Cancels an existing alarm for a given {@code workSpecId}.
     */
    public static void cancelAlarm(
            @NonNull Context context,
            @NonNull WorkManagerImpl workManagerHandle,
            @NonNull String workSpecId) {
        WorkDatabase workDatabase = workManagerHandle.getWorkDatabase();
        SystemIdInfoDao systemIdInfoDao = workDatabase.systemIdInfoDao();
        // A null result means no alarm was recorded for this id, so nothing is cancelled and no
        // row is removed.
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        if (systemIdInfo != null) {
            // The alarm is cancelled before the row is deleted, because the row holds the system
            // id needed to rebuild the matching PendingIntent.
            cancelExistingAlarm(context, workSpecId, systemIdInfo.systemId);
            Logger.get()
                    .debug(LOG_TAG, String.format("Removing SystemIdInfo for workSpecId (%s)",
                            workSpecId));
            systemIdInfoDao.removeSystemIdInfo(workSpecId);
        }
    }

    /**
     * Cancel an existing alarm, but don't remove the SystemIdInfo. This is used as a primitive to
     * reschedul alarms.
     */
    public static void cancelExistingAlarm(
            @NonNull Context context,
            @NonNull String workSpecId,
            int alarmId) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns the existing PendingIntent for this request code and intent, or
        // null if there is none, so cancelling never creates a new one.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                CommandIntents.createDelayMetIntent(context, workSpecId),
                PendingIntent.FLAG_NO_CREATE);

        // If either is null there is nothing to cancel, and the method returns without reporting
        // anything.
        if (pendingIntent != null && alarmManager != null) {
            Logger.get()
                    .debug(LOG_TAG,
                            String.format(
                                    "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                                    workSpecId, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Schedules an alarm.  If one for the same system id and work spec id already exists, it is
     * reschuled instead.
     */
    public static void scheduleAlarm(
            @NonNull Context context,
            @NonNull WorkManagerImpl workManagerHandle,
            @NonNull String workSpecId,
            long triggerAtMillis) {
        WorkDatabase workDatabase = workManagerHandle.getWorkDatabase();
        SystemIdInfoDao systemIdInfoDao = workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        if (systemIdInfo != null) {
            // Reusing the stored system id keeps the request code stable, so the old alarm is
            // replaced rather than left running beside a new one.
            cancelExistingAlarm(context, workSpecId, systemIdInfo.systemId);
            setAlarmTime(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
        } else {
            // Generate a new systemId
            IdGenerator jobIdGenerator = new IdGenerator(workDatabase);
            int nextSystemId = jobIdGenerator.nextAlarmManagerId();

            // Associate and persist
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, nextSystemId));

            // Schedule the alarm
            setAlarmTime(context, workSpecId, nextSystemId, triggerAtMillis);
        }
    }

    /**
     * Sets an alarm.
     */
    public static void setAlarmTime(
            @NonNull Context context,
            @NonNull String workSpecId,
            int alarmId,
            long triggerAtMillis) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses any PendingIntent with this request code and replaces its
        // extras with those of the new intent, so one system id maps to one alarm target.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                CommandIntents.createDelayMetIntent(context, workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // If the alarm service is unavailable, no alarm is set and no error is raised.
        if (alarmManager != null) {
            // From KitKat on, set() may be deferred or batched by the system, so setExact is
            // needed to fire at triggerAtMillis; on earlier versions set() is already exact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // RTC_WAKEUP reads triggerAtMillis as wall-clock milliseconds since the epoch and
                // wakes the device if it is asleep.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            }
        }
    }
}
