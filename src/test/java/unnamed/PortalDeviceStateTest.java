package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quanorix.ems2.tele2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device state the anti-theft portal pushes (DEVICE_STATE) is stored, unless it would downgrade a missing device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalDeviceStateTest {

    private DeviceStateModule module;

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        HandlerRegistry registry = new HandlerRegistry();
        module = new DeviceStateModule();
        registry.registerHandler(module);
        registry.markStarted();
        EventBus3.setBus(registry);
    }

    private void push(ThreatStatus state) {
        module.stateListener.onValueChanged("DEVICE_STATE", new XmlElement("DEVICE_STATE", Integer.toString(state.getCode())));
    }

    @Test
    public void missingDeviceIsStoredAndNotDowngradedToSuspicious() {
        push(ThreatStatus.MISSING);

        assertEquals(ThreatStatus.MISSING, SettingsAccess2.getValue(UpgradeSettings.stateKey));
        assertEquals(StateReason.PORTAL_REQUEST, SettingsAccess2.getValue(UpgradeSettings.reasonKey));

        push(ThreatStatus.SUSPICIOUS);
        assertEquals(ThreatStatus.MISSING, SettingsAccess2.getValue(UpgradeSettings.stateKey));

        push(ThreatStatus.NORMAL);
        assertEquals(ThreatStatus.NORMAL, SettingsAccess2.getValue(UpgradeSettings.stateKey));
        assertEquals(StateReason.NONE, SettingsAccess2.getValue(UpgradeSettings.reasonKey));
    }

    @Test
    public void missingDeviceGivesTheLockScreenTheMissingTitle() {
        push(ThreatStatus.MISSING);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.antitheft_portal_lock_missing_title), LockScreenMessages.getLockMessage(5));
    }
}
