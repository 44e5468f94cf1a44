package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A threat the on-access scanner reports (FeatureSettings3.command406) while no dialog can be shown
 * over other apps becomes the on-access threat notification, which goes away once the threat list
 * holds that threat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnAccessThreatRoutingTest {

    private EventRouter router;

    @Before
    public void setUp() {
        TestComponents.freshRegistry();
        ClassFinder.put(EntryRegistry.class, new EntryRegistry());
        AppComponentRegistry.getInstance().register(AntiTheftController.class, new AntiTheftController());
        AppComponentRegistry.getInstance().register(FeatureSettingsBridge.class, new FeatureSettingsBridge());
        router = new EventRouter();
        TestComponents.startedBus(router);
    }

    @Test
    public void threatFoundOnAccessIsNotifiedUntilTheThreatListHoldsIt() {
        RecordItem threat = new RecordItem("/sdcard/Download/a.apk", "Android/TrojanSMS.Agent", "A", "com.example.a");

        EventBus3.createTaskWithParams(FeatureSettings3.command406, threat);
        assertTrue(router.primaryPipeline.isCreated());

        router.onBatchReady(Collections.singletonList(
                new RecordItem("/sdcard/Download/a.apk", "Android/TrojanSMS.Agent", "A", "com.example.a")));
        assertFalse(router.primaryPipeline.isCreated());
    }
}
