/*
 * Keeps a list of pending tasks and commands, each with a due time and flag bits, and runs them
 * once they are due. Every schedule or remove call that changes the list goes through
 * rescheduleAll, which finds the earliest due time per alarm kind and passes it to
 * rescheduleAlarms to arm a main-thread timer plus waking and non-waking system alarms. When any
 * of these fires, executeDueActions takes the due items whose network conditions match the current
 * connection. It hands commands to the task queue and posts actions to the main thread. The
 * schedule and remove paths expect the main thread, which checkMainThread logs but does not
 * enforce.
 */
package unnamed;

import android.os.Looper;

import java.util.LinkedList;
import java.util.TimeZone;

public class AlarmScheduler extends BaseDetector implements CompositeBridge {
    /**
     * One pending entry holds either a Task or an ExecutableTask, and each constructor sets the
     * other to null. Bit 0x20 selects a waking alarm and bit 0x10 a non-waking one. Bit 8 keeps
     * earlier entries instead of replacing them, and the low three bits name network conditions
     * checked in collectDueActions.
     */
    public class ScheduledItem {
        public String name;
        public final Task action;
        public final ExecutableTask command;
        public final long sendAtTime;
        public final int flags;
        /**
         * Set when the item was due but its network condition failed. rescheduleAll then skips it,
         * yet collectDueActions still runs it on a later pass whose network flags match.
         */
        public boolean cancelled = false;

        public ScheduledItem(String name, Task action, long sendAtTime, int flags) {
            this.sendAtTime = sendAtTime;
            this.name = name;
            this.action = action;
            this.command = null;
            this.flags = flags;
        }

        public ScheduledItem(ExecutableTask command, long sendAtTime, int flags) {
            this.sendAtTime = sendAtTime;
            this.command = command;
            this.action = null;
            this.flags = flags;
        }

        /**
         * Commands are described by their executor's name, actions by the description given when
         * they were scheduled.
         */
        public final String getDescription() {
            if (command != null) {
                return command.getExecutor().getName();
            } else if (action != null) {
                return name;
            } else {
                return "";
            }
        }

        public final boolean isNonWakeup() {
            return (flags & 0x10) != 0;
        }

        public final boolean isWakeup() {
            return (flags & 0x20) != 0;
        }

        public final void cancel() {
            cancelled = true;
        }

        public final boolean isCancelled() {
            return cancelled;
        }

        @Override
        public String toString() {
            StringBuilder res = new StringBuilder();
            res.append("Scheduled command,");
            if (command != null) {
                res.append("[").append(command.toString()).append("]");
            }
            if (action != null) {
                res.append("[").append(name + " - ").append(action.getClass().getName()).append("]");
            }
            res.append("]\n");
            res.append("sendAtTime=").append(sendAtTime).append("\n");
            res.append("flags=").append(flags).append("\n");
            return res.toString();
        }
    }

    /**
     * Renders a time for log lines in the device's default time zone.
     */
    public static String formatTime(long t) {
        return Clock.format(t, TimeZone.getDefault());
    }

    /**
     * Main-thread timer callback that scheduleThreadHandlerAlarm hands to MainThreadExecutor; it
     * logs and then runs executeDueActions.
     */
    public Task alarmAction = this::onAlarmTriggered;

    private void onAlarmTriggered() {
        getLogger().dispatchTracked(AlarmLogCategory.class, "ATM", "alarm triggered via message");
        executeDueActions();
    }

    public final LinkedList<ScheduledItem> scheduledActions = new LinkedList<>();

    /**
     * Matches by object identity and removes only the first matching entry. Returning right after
     * the removal keeps the for-each loop from continuing over the modified list, which the
     * LinkedList iterator would reject.
     */
    public final boolean removeScheduledAction(Task action) {
        for (ScheduledItem item : scheduledActions) {
            if (item.action != null && item.action == action) {
                getLogger().dispatchTracked(AlarmLogCategory.class, "RMA", "removed scheduled action:", item.getDescription());
                scheduledActions.remove(item);
                return true;
            }
        }
        return false;
    }

    /**
     * Same as removeScheduledAction, but matches commands by equals on their executor.
     */
    public final boolean removeScheduledCommand(Setting executor) {
        for (ScheduledItem item : scheduledActions) {
            if (item.command != null && item.command.getExecutor().equals(executor)) {
                getLogger().dispatchTracked(AlarmLogCategory.class, "RMC", "removed scheduled command:", item.getDescription());
                scheduledActions.remove(item);
                return true;
            }
        }
        return false;
    }

    /**
     * Each argument is an earliest due time on the TimeProvider clock, with Long.MAX_VALUE meaning
     * none. The main-thread timer is armed for the earliest of all three, so it fires even for
     * waking items. The system alarms get times shifted by offset, the gap between wall-clock time
     * and TimeProvider time. Example: thread MAX, wake 5000, non-wake 8000 arms the timer at 5000,
     * a waking alarm at 5000+offset and a non-waking one at 8000+offset.
     */
    public final void rescheduleAlarms(long timeThread, long timeWake, long timeNonWake) {
        long offset = System.currentTimeMillis() - getRouter(TimeProvider.class).getTime();
        long minTime = Math.min(timeThread, Math.min(timeWake, timeNonWake));
        if (minTime != Long.MAX_VALUE) {
            scheduleThreadHandlerAlarm(minTime);
            getLogger().dispatchTracked(AlarmLogCategory.class, "RESTH", "rescheduled thread-handler managed alarm at ", formatTime(minTime));
        }
        if (timeWake != Long.MAX_VALUE && getPresenter(WakeLockScheduler.class).scheduleWakeUp(timeWake + offset)) {
            getLogger().dispatchTracked(AlarmLogCategory.class, "RESW", "scheduled waking alarm at ", formatTime(timeWake + offset));
        }
        if (timeNonWake != Long.MAX_VALUE && getPresenter(WakeLockScheduler.class).scheduleAlarm(timeNonWake + offset)) {
            getLogger().dispatchTracked(AlarmLogCategory.class, "RESNW", "scheduled non-waking alarm at ", formatTime(timeNonWake + offset));
        }
    }

    /**
     * Converts a relative delay to an absolute time on the TimeProvider clock. A delay over 360
     * days (12*30*24 hours, 31,104,000,000 ms) is logged as an error but is still scheduled.
     */
    public void scheduleAction(Task action, long delay, int flags, String description) {
        if (delay > 12 * 30 * 24 * 3_600_000L) { // viac ako 360 dni
            Logger3.error(AlarmScheduler.class, "${1356}");
        }
        scheduleActionAt(action, getRouter(TimeProvider.class).getTime() + delay, flags, description);
    }

    /**
     * Expected to run on the main thread. Without flag 8, an earlier entry for the same action
     * object is replaced; with flag 8, a second entry is added beside it. A non-positive time is
     * logged and nothing is added, but rescheduleAll still runs.
     */
    public void scheduleActionAt(Task action, long sendAtTime, int flags, String description) {
        checkMainThread(action.getClass().toString());
        if ((flags & 8) == 0) { // bez flagu 8 sa existujuca akcia nahradi
            removeScheduledAction(action);
        }
        if (sendAtTime > 0) {
            getLogger().dispatchTracked(AlarmLogCategory.class, "SCHA", "scheduling action ", description, " at ", formatTime(sendAtTime));
            scheduledActions.add(new ScheduledItem(description, action, sendAtTime, flags));
        } else {
            Logger3.errorWithDetail(AlarmScheduler.class, "${1354}", description);
        }
        rescheduleAll();
    }

    /**
     * Command counterpart of scheduleAction, with the same 360-day warning.
     */
    public void scheduleCommand(ExecutableTask command, long delay, int flags) {
        if (delay > 12 * 30 * 24 * 3_600_000L) { // viac ako 360 dni
            Logger3.error(AlarmScheduler.class, "${1355}");
        }
        scheduleCommandAt(command, getRouter(TimeProvider.class).getTime() + delay, flags);
    }

    /**
     * Same rules as scheduleActionAt, with replacement keyed on the command's executor.
     */
    public void scheduleCommandAt(ExecutableTask command, long sendAtTime, int flags) {
        checkMainThread(command.getExecutor().getName());
        if ((flags & 8) == 0) { // bez flagu 8 sa existujuci prikaz nahradi
            removeScheduledCommand(command.getExecutor());
        }
        if (sendAtTime > 0) {
            getLogger().dispatchTracked(AlarmLogCategory.class, "SCHC", "scheduling command", command.getExecutor().getName(), " at ", formatTime(sendAtTime));
            scheduledActions.add(new ScheduledItem(command, sendAtTime, flags));
        } else {
            Logger3.errorWithDetail(AlarmScheduler.class, "${1353}", command.getExecutor());
        }
        rescheduleAll();
    }

    /**
     * Converts an absolute time into a delay for the main-thread executor. A time up to one second
     * in the past gives delay 0, and anything older gives 1000 ms. Example: delay -500 becomes 0,
     * and delay -2500 becomes 1000.
     */
    public final void scheduleThreadHandlerAlarm(long sendAtTime) {
        long delay = sendAtTime - getRouter(TimeProvider.class).getTime();
        if (delay < 0) {
            delay = (delay + 1000 < 0) ? 1000 : 0;
        }
        MainThreadExecutor.getInstance().scheduleTask(alarmAction, delay, true);
    }

    /**
     * Does nothing unless isRunning() is true. Timers are re-armed only if at least one item was
     * taken from the list.
     */
    public final void executeDueActions() {
        if (isRunning()) {
            LinkedList<ScheduledItem> due = collectDueActions();
            for (ScheduledItem item : due) {
                if (item.command != null) {
                    getLogger().dispatchTracked(AlarmLogCategory.class, "EXC", "executing command ", item.getDescription());
                    getViewModel2(TaskQueueAdapter.class).wrap(item.command);
                }
                if (item.action != null) {
                    getLogger().dispatchTracked(AlarmLogCategory.class, "EXA", "executing action ", item.getDescription());
                    MainThreadExecutor.getInstance().postTask(item.action);
                }
            }
            if (due.size() > 0) {
                rescheduleAll();
            }
        }
    }

    /**
     * Skipped unless isRunning() is true. An item with both 0x20 and 0x10 set counts as waking
     * because that bit is tested first; items with neither bit go to the main-thread timer.
     */
    public void rescheduleAll() {
        if (isRunning()) {
            long threadSendAtTime = Long.MAX_VALUE;
            long wakeSendAtTime = Long.MAX_VALUE;
            long nonwakeSendAtTime = Long.MAX_VALUE;
            for (ScheduledItem item : scheduledActions) {
                if (item.isCancelled()) { // ignorujem zrusene
                    continue;
                }
                if (item.isWakeup()) {
                    wakeSendAtTime = Math.min(wakeSendAtTime, item.sendAtTime);
                } else if (item.isNonWakeup()) {
                    nonwakeSendAtTime = Math.min(nonwakeSendAtTime, item.sendAtTime);
                } else {
                    threadSendAtTime = Math.min(threadSendAtTime, item.sendAtTime);
                }
            }
            rescheduleAlarms(threadSendAtTime, wakeSendAtTime, nonwakeSendAtTime);
        }
    }

    @Override
    public void refresh() {
        // Pending entries are dropped before the base refresh runs.
        scheduledActions.clear();
        super.refresh();
    }

    /**
     * Re-arms timers only when an entry was actually removed; removeAction below follows the same
     * rule for tasks.
     */
    public void removeCommand(Setting executor) {
        checkMainThread(executor.getName());
        if (removeScheduledCommand(executor)) {
            rescheduleAll();
        }
    }

    public void removeAction(Task action) {
        checkMainThread(action.getClass().toString());
        if (removeScheduledAction(action)) {
            rescheduleAll();
        }
    }

    /**
     * Only logs the given id when called off the main thread; the caller goes on either way.
     */
    public final void checkMainThread(String id) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) { // toto nie je main thread
            Logger3.errorWithDetail(AlarmScheduler.class, "${1357}", id);
        }
    }

    /**
     * Takes each entry whose time has come and whose network bits (flags & 7) are all present in
     * getNetworkFlags(). Example: bit 2 passes with 2 or 6, bit 4 only with 6, and no bits always
     * pass; with no internet (1), a bit-2 item fails. A failing entry that is not yet cancelled is
     * logged and cancelled, and it stays in the list. Taken entries are logged if more than 60 s
     * late, removed from the list and returned.
     */
    public final LinkedList<ScheduledItem> collectDueActions() {
        int flags = getNetworkFlags();
        long currentTime = getRouter(TimeProvider.class).getTime();
        LinkedList<ScheduledItem> execList = new LinkedList<>();
        for (ScheduledItem item : scheduledActions) {
            // 1. nastane cas na vykonanie
            if (item.sendAtTime <= currentTime) {
                // 2. podmienky su splnene (flag 1 = 1, flag 2 = 2, flagy 1,2 = 3)
                int itemFlags = item.flags & 7;
                if ((itemFlags & flags) == itemFlags) {
                    if (currentTime > item.sendAtTime + 60_000) { // reportovat meskanie
                        getLogger().dispatchTracked(AlarmLogCategory.class, "EXDL", "Delayed execution: ", item.getDescription(), "expected time was: ", formatTime(item.sendAtTime));
                    }
                    execList.add(item);
                } else if (!item.isCancelled()) {
                    // reportovat neexekutovanie (nesplnene podmienky siete)
                    getLogger().dispatchTracked(AlarmLogCategory.class, "EXPD", "Pending execution (no network): ", item.getDescription());
                    item.cancel();
                }
            }
        }
        scheduledActions.removeAll(execList);
        return execList;
    }

    /**
     * Current connection as bits: 1 with no internet, 2 with internet, and 6 when isWifiConnected
     * also holds.
     */
    public final int getNetworkFlags() {
        return getPresenter(NetworkUtils.class).hasInternetConnection() ? ((getPresenter(NetworkUtils.class).isWifiConnected()) ? 6 : 2) : 1;
    }


    public final EventDispatcher2 getLogger() {
        return getViewModel2(EventDispatcher2.class);
    }


    /**
     * Alarm entry point that logs and runs due items; onAlarmWakeup does the same without the log
     * line.
     */
    public void onAlarm() {
        getLogger().dispatchTracked(AlarmLogCategory.class, "AT", "alarm triggered");
        executeDueActions();
    }

    public void onAlarmWakeup() {
        executeDueActions();
    }

}
