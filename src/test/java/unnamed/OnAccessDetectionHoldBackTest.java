package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The on-access scanner holds back a potentially unwanted app while that detection is switched
 * off, and reports it as a threat once the detection is switched on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnAccessDetectionHoldBackTest {

    /** Receives the on-access threat events (FeatureSettings3.command406). */
    public static class ThreatEvents implements CommandHandler {
        final List<RecordItem> detected = new ArrayList<>();

        @Handler(declaredIn = FeatureSettings3.class, key = "${406}")
        public void onThreatDetected(RecordItem item) {
            detected.add(item);
        }
    }

    private ThreatEvents events;

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(PropertyStoreAdapter.class, new PropertyStoreAdapter());
        AppComponentRegistry.getInstance().register(FeatureSettingsBridge.class, new FeatureSettingsBridge());
        HandlerRegistry registry = new HandlerRegistry();
        events = new ThreatEvents();
        registry.registerHandler(events);
        registry.markStarted();
        EventBus3.setBus(registry);
        for (Task task : registry.createStartTasks(false)) {
            task.run();
        }
    }

    @Test
    public void unwantedAppIsHeldBackUntilItsDetectionIsOn() {
        SettingsAccess2.putValue(AppSettings2.detectUnwantedContent, false);
        SecurityScanFragment scanner = new SecurityScanFragment();
        RecordItem pua = new RecordItem("/sdcard/Download/tool.apk",
                "a variant of Android/Adware.X potentially unwanted application");
        LinkedList<RecordItem> found = new LinkedList<>();
        found.add(pua);

        scanner.handleScanResult(found, pua);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.detected.isEmpty());
        assertSame(pua, scanner.pendingItem);

        SettingsAccess2.putValue(AppSettings2.detectUnwantedContent, true);
        scanner.flushPendingItem();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.detected.size());
        assertSame(pua, events.detected.get(0));
        assertNull(scanner.pendingItem);
    }
}
