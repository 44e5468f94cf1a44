package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Follows the foreground app through the usage access events (the monitor of EventDispatchPresenter,
 * used where ForegroundAppWatcher cannot see the running apps). Once a second it reads the new
 * events and reports 1 with the app that came to the foreground, -1 with the app that left it, and
 * 0 with the list of the app in the foreground after each change and again as a heartbeat about
 * once a minute while it stays (the codes of ForegroundAppWatcher). Only apps of the list passed
 * to the task are reported; a null list reports any app.
 */
public class UsageEventsWatcher extends BackgroundTask implements Interruptible, ComponentProvider4 {

    /** How far back the first read looks for the app that is already in the foreground. */
    public static final long FIRST_READ_WINDOW_MS = 60 * 60 * 1000L;

    public LowercaseKeyValue current;
    public long lastReportTime;

    @Override
    public void runInBackground(Object argument) {
        List<String> watchedApps = (List<String>) argument;
        long readFrom = getClock().getCurrentTime() - FIRST_READ_WINDOW_MS;
        while (!isCancelled()) {
            long now = getClock().getCurrentTime();
            readEvents(watchedApps, readFrom, now);
            readFrom = now;
            if (current != null && now - lastReportTime > 60_000) {
                sendProgress(0, Collections.singletonList(current));
                lastReportTime = now;
            }
            sleepFor(1000);
        }

        // A record still open at cancellation is closed so its -1 is not lost.
        if (current != null) {
            current.setEndTime(getClock().getCurrentTime());
            sendProgress(-1, current);
            current = null;
        }
    }

    /**
     * Reports the foreground changes between the two times, in the order they happened.
     */
    public final void readEvents(@Nullable List<String> watchedApps, long from, long to) {
        UsageStatsManager manager = getViewModel2(UsageStatsHelper2.class).getUsageStatsManager();
        if (manager == null) {
            return;
        }
        UsageEvents events = manager.queryEvents(from, to);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.getNextEvent(event)) {
            String packageName = event.getPackageName();
            if (packageName == null || (watchedApps != null && !watchedApps.contains(packageName))) {
                continue;
            }
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                onForeground(packageName, event.getTimeStamp());
            } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND
                    && current != null && StringUtils2.equalsIgnoreCase(current.getKey(), packageName)) {
                current.setEndTime(event.getTimeStamp());
                sendProgress(-1, current);
                current = null;
                sendProgress(0, Collections.emptyList());
            }
        }
    }

    public final void onForeground(String packageName, long time) {
        // Another activity of the app in the foreground is no change.
        if (current != null && StringUtils2.equalsIgnoreCase(current.getKey(), packageName)) {
            return;
        }
        if (current != null) {
            current.setEndTime(time);
            sendProgress(-1, current);
        }
        current = new LowercaseKeyValue(packageName);
        current.setStartTime(time);
        sendProgress(1, current);
        sendProgress(0, Collections.singletonList(current));
        lastReportTime = time;
    }

    public final TimeProvider getClock() {
        return getViewModel2(TimeProvider.class);
    }
}
