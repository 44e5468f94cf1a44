package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.os.Looper;

import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * SMS commands and trusted contacts, with their features on (as optionL registers them) and
 * anti-theft active: contacts are added, edited and listed; a command from a trusted number is
 * answered with a PIN, runs with that PIN and is confirmed by SMS (the SMS sender's list), a
 * find is answered with the location found; a wrong PIN is refused by SMS, an unknown number gets
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsCommandsTest {

    private final SimGuardCheckTest.OutgoingSms outgoing = new SimGuardCheckTest.OutgoingSms();
    private SmsCommandFeature sms;
    private ContactStore contacts;

    @Before
    public void setUp() {
        HandlerRegistry registry = TestComponents.basicSetUp();
        AppComponentRegistry.getInstance().register(AndroidVersion.class, new AndroidVersion());
        AppComponentRegistry.getInstance().register(SimInfoProvider.class, new SimInfoProvider());
        AntitheftFeature antitheft = new AntitheftFeature();
        antitheft.enabledState.setValue(true);
        registry.registerHandler(antitheft);
        registry.registerHandler(new ItemListHandler());
        registry.registerHandler(outgoing);
        registry.registerHandler(new DeviceWipeController());
        AppComponentRegistry.getInstance().register(DeviceAdminManager.class, new DeviceAdminManager(AdminReceiver.class));
        sms = new SmsCommandFeature();
        registry.registerHandler(sms);
        registry.markStarted();
        TestComponents.runStartTasks(registry);
        SettingsAccess2.putValue(UpgradeSettings.smsCommands, true);
        contacts = new ContactStore();
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    /** The last SMS handed to the SMS sender, once the bus's worker thread has run. */
    private SmsTarget.Target lastSms() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outgoing.sent.isEmpty() ? null : outgoing.sent.get(outgoing.sent.size() - 1);
    }

    private static ConfigEntry2 contact(String name, String number, String... commands) {
        ConfigEntry2 entry = new ConfigEntry2();
        entry.setName(name);
        entry.setPhoneNumbers(Collections.singletonList(number));
        entry.setCommandTypes(Arrays.asList(commands));
        return entry;
    }

    @Test
    public void trustedContactsAreAddedEditedAndListed() {
        contacts.addContact(contact("Anna", "+421900111222", "lock"));
        contacts.addContact(contact("Boris", "+421900333444", "siren"));
        ConfigEntry2 anna = contacts.getContact(0);
        anna.setCommandTypes(Arrays.asList("lock", "siren"));
        contacts.updateContact(anna);

        assertEquals(2, contacts.getCount());
        assertEquals("Anna", contacts.getContacts().get(0).getName());
        assertEquals(Arrays.asList("lock", "siren"), contacts.getContact(0).getCommandTypes());
        assertEquals("Boris", contacts.getContacts().get(1).getName());
    }

    @Test
    public void commandFromTrustedNumberRunsWithItsPinAndIsAnswered() throws Exception {
        contacts.addContact(contact("Anna", "+421900111222", "lock", "find"));

        // without a PIN the sender is sent one
        assertTrue(sms.isSupported(new FlagType("+421900111222", "acme lock")));
        String pin = SessionToken.getToken();
        assertEquals("+421900111222", lastSms().getNumber());
        assertTrue(lastSms().getText().contains(pin));

        // a wrong PIN is refused by SMS, and nothing is locked
        outgoing.sent.clear();
        assertTrue(sms.isSupported(new FlagType("+421900111222", "acme lock XXXXX")));
        assertEquals("+421900111222", lastSms().getNumber());
        assertEquals(0L, (long) SettingsAccess2.getValue(AntiTheftKeys.SMS_LOCK_TIME));

        // an unknown number is no command of this app, and gets no answer
        outgoing.sent.clear();
        assertFalse(sms.isSupported(new FlagType("+100200300", "acme lock " + pin)));
        assertNull(lastSms());

        // the right PIN runs the command, and the sender is told
        assertTrue(sms.isSupported(new FlagType("+421900111222", "acme lock " + pin)));
        assertEquals("+421900111222", SettingsAccess2.getValue(AntiTheftKeys.SMS_LOCK_SENDER));
        assertEquals("+421900111222", lastSms().getNumber());

        // find: the location found is sent back
        assertTrue(sms.isSupported(new FlagType("+421900111222", "acme find " + pin)));
        DeviceLocation fix = new DeviceLocation(48.1, 17.1, 20.0, 20.0, "gps", System.currentTimeMillis());
        EventBus3.postWithParams(PreferenceKeys2.LOCATION_RESULT_SETTING,
                new LocationResult2(sms.findLocationSetting, LocationResult2.ResultStatus.OK, fix));
        assertEquals(sms.formatLocation(fix), lastSms().getText());
    }

    /** A wipe from a trusted number wipes the device, and the sender is told it is done. */
    @Test
    public void wipeFromTrustedNumberWipesTheDeviceAndTellsTheSender() throws Exception {
        contacts.addContact(contact("Anna", "+421900111222", "wipe"));
        sms.isSupported(new FlagType("+421900111222", "acme wipe"));

        assertTrue(sms.isSupported(new FlagType("+421900111222", "acme wipe " + SessionToken.getToken())));
        assertEquals(AntiTheftSmsReplies.wipeFinished(), lastSms().getText());
        assertEquals("+421900111222", lastSms().getNumber());
        DevicePolicyManager dpm = RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class);
        assertEquals(1, shadowOf(dpm).getWipeCalledTimes());
    }
}
