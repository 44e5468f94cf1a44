package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The usage access monitor of the device lock: it reports the app that comes to the foreground
 * and the one that leaves it, only for the watched apps.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageEventsWatcherTest {

    private final List<String> reports = new ArrayList<>();

    @Test
    public void foregroundChangesOfWatchedAppsAreReportedInOrder() {
        Application application = RuntimeEnvironment.getApplication();
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(application);
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager)
                application.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addEvent(event("com.example.a", 1000, UsageEvents.Event.MOVE_TO_FOREGROUND));
        usage.addEvent(event("com.example.a", 2000, UsageEvents.Event.MOVE_TO_BACKGROUND));
        usage.addEvent(event("com.example.b", 3000, UsageEvents.Event.MOVE_TO_FOREGROUND));
        usage.addEvent(event("com.example.c", 4000, UsageEvents.Event.MOVE_TO_FOREGROUND));

        UsageEventsWatcher watcher = new UsageEventsWatcher();
        watcher.attachRunner(new EventCallback() {
            @Override
            public RequestTask getEventQueue() {
                return null;
            }

            @Override
            public void onEvent(int eventId, Object eventInfo) {
                reports.add(eventId + " " + (eventInfo instanceof LowercaseKeyValue
                        ? ((LowercaseKeyValue) eventInfo).getKey() : String.valueOf(((List<?>) eventInfo).size())));
            }
        });
        watcher.readEvents(Arrays.asList("com.example.a", "com.example.b"), 0, 5000);

        assertEquals(Arrays.asList("1 com.example.a", "0 1", "-1 com.example.a", "0 0", "1 com.example.b", "0 1"),
                reports);
        assertEquals("com.example.b", watcher.current.getKey());
    }

    private static UsageEvents.Event event(String packageName, long time, int type) {
        return ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName)
                .setTimeStamp(time)
                .setEventType(type)
                .build();
    }
}
