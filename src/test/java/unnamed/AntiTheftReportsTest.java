package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.framework.commands.Handler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The anti-theft's reports: failed unlocks past the auto-lock limit reach the portal client as
 * device events and a snapshot, and make the device suspicious; a low battery with the flare on
 * asks for a low-power fix and sends it to the portal client as the flare.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AntiTheftReportsTest {

    /** Records what is handed to the portal client and the location requests. */
    public static class Portal implements CommandHandler {
        public final List<BaseRequest> requests = new ArrayList<>();
        public final List<ObservedSetting> locationRequests = new ArrayList<>();

        @Handler(declaredIn = SettingKeys3.class, key = SettingKeys3.KeyNames.networkRequestKeyName)
        public void send(BaseRequest request) {
            requests.add(request);
        }

        @Handler(declaredIn = SettingKeys3.class, key = SettingKeys3.KeyNames.observedSettingKeyName)
        public void locate(ObservedSetting request) {
            locationRequests.add(request);
        }

        public List<DeviceEvent> events() {
            List<DeviceEvent> events = new ArrayList<>();
            for (BaseRequest request : requests) {
                if (request instanceof PortalEvent) {
                    events.add(((PortalEvent) request).getEvent());
                }
            }
            return events;
        }
    }

    private final Portal portal = new Portal();
    private AntiTheftController2 controller;

    @Before
    public void setUp() {
        HandlerRegistry registry = TestComponents.basicSetUp();
        AppComponentRegistry.getInstance().register(AndroidVersion.class, new AndroidVersion());
        controller = new AntiTheftController2();
        registry.registerHandler(controller);
        registry.registerHandler(new DeviceStateModule());
        registry.registerHandler(portal);
        registry.markStarted();
        TestComponents.runStartTasks(registry);
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    private void post(CommandType<ConfigValue> event) throws InterruptedException {
        EventBus3.post(event);
        settle();
    }

    /** The bus hands events to its worker thread; its posts to the main thread run here. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void failedUnlocksPastTheLimitAreReportedAndMakeTheDeviceSuspicious() throws Exception {
        SettingsAccess2.putValue(ConnectedHomeStates.AUTO_LOCK_ENABLED, true);
        SettingsAccess2.putValue(ConnectedHomeStates.AUTO_LOCK_ATTEMPTS, 3);
        SettingsAccess2.putValue(ConnectedHomeStates.AUTO_LOCK_PERIOD, 0);

        post(AppEvents.incorrectScreenLockCode);
        post(AppEvents.incorrectScreenLockCode);
        assertEquals(ThreatStatus.NORMAL, SettingsAccess2.getValue(UpgradeSettings.stateKey));
        post(AppEvents.incorrectScreenLockCode);

        assertEquals(3, Collections.frequency(portal.events(), DeviceEvent.INCORRECT_SCREEN_LOCK_CODE));
        assertEquals(ThreatStatus.SUSPICIOUS, SettingsAccess2.getValue(UpgradeSettings.stateKey));
        assertEquals(StateReason.PASSWORD_FAILED, SettingsAccess2.getValue(UpgradeSettings.reasonKey));
        // the suspicious-activity task's snapshot (no camera here: the network snapshot)
        assertTrue(portal.requests.toString(), portal.requests.get(portal.requests.size() - 1) instanceof SendNetworkSnapshotTask);
    }

    @Test
    public void lowBatterySendsTheFlareWithTheLowPowerFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 10).putExtra("scale", 100));
        SettingsAccess2.putValue(ConnectedHomeStates.LAST_SIGNAL_FLARE, true);

        post(AppEvents.batteryLow);

        assertTrue(portal.events().toString(), portal.events().contains(DeviceEvent.BATTERY_LOW));
        assertEquals(1, portal.locationRequests.size());
        ObservedSetting request = portal.locationRequests.get(0);
        assertEquals(LocationRequestParams.LOW_POWER, request.getPolicy());

        // the location manager's answer (LocationRequestManager.postResult)
        DeviceLocation fix = new DeviceLocation(48.1, 17.1, 20.0, 20.0, "gps", System.currentTimeMillis());
        EventBus3.postWithParams(PreferenceKeys2.LOCATION_RESULT_SETTING,
                new LocationResult2(request, LocationResult2.ResultStatus.OK, fix));
        settle();

        assertTrue(portal.events().toString(), portal.events().contains(DeviceEvent.LAST_SIGNAL_FLARE));
        for (BaseRequest sent : portal.requests) {
            if (sent instanceof LocationFlareCommand) {
                assertEquals(LocationFlareCommand.formatLocation(fix), ((LocationFlareCommand) sent).getText());
            }
        }
    }
}
