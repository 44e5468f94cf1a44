/*
 * Forwards two scheduler wake actions to AlarmScheduler.onAlarm and ignores every other action;
 * the receiver and intent are not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

public class SchedulerWakeReceiver implements ReceiverCallback, ReceiverLifecycle {

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
        // Putting the literal first makes a null action simply fail the check.
        if ("com.quanorix.ems2.action.SCHEDULER_WAKE_UP".equals(action) || "com.quanorix.ems2.action.SCHEDULER_ALARM".equals(action)) {
            ClassFinder.find(AlarmScheduler.class).onAlarm();
        }
    }
}
