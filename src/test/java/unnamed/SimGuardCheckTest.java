package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.quanorix.framework.commands.Handler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The SIM guard's check (SIM matching on; from Android 10 the SIM is known by the identity the
 * operator's web service gave, AccountProvider): a ready SIM that is not in the trusted list asks for
 * the "SIM changed" device lock (mode 2); a trusted one does not. Under the SIM lock the trusted
 * contacts who get notifications are sent the "device lost" SMS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimGuardCheckTest {

    /** Records the lock requests, as LockController receives them. */
    public static class LockRequests implements CommandHandler {
        public final List<Integer> modes = new ArrayList<>();

        @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.LOCK_SCREEN_REQUEST_NAME)
        public boolean onLockRequest(Integer mode) {
            modes.add(mode);
            return true;
        }
    }

    /** Records the outgoing SMS lists, as the SMS sender receives them. */
    public static class OutgoingSms implements CommandHandler {
        public final List<SmsTarget.Target> sent = new ArrayList<>();

        @Handler(declaredIn = SettingKeys3.class, key = SettingKeys3.KeyNames.linkedListKeyName)
        public void send(LinkedList<SmsTarget.Target> messages) {
            sent.addAll(messages);
        }
    }

    private final LockRequests lock = new LockRequests();
    private final OutgoingSms sms = new OutgoingSms();
    private AccountProvider simGuard;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        TestComponents.basicSetUp();
        AppComponentRegistry.getInstance().register(SimInfoProvider.class, new SimInfoProvider());
        AppComponentRegistry.getInstance().register(SettingsPresenter.class, new SettingsPresenter());
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);

        PropertyStoreAdapter store = AppComponentRegistry.getInstance().get(PropertyStoreAdapter.class);
        store.put(TelekomPrefs.webServiceImsi, "250011234567890");
        store.put(AntiTheftKeys.ACTIVE_SIM_MATCHING, true);
        store.set(AntiTheftKeys.TRUSTED_SIM_LIST, new SimProfile("Home SIM", "250019999999999"));

        HandlerRegistry registry = AppComponentRegistry.getInstance().get(HandlerRegistry.class);
        simGuard = new AccountProvider();
        registry.registerHandler(simGuard);
        registry.registerHandler(lock);
        registry.registerHandler(new ItemListHandler());
        registry.registerHandler(sms);
        registry.markStarted();
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    private void checkSim() throws InterruptedException {
        simGuard.clearIdentifier();
        simGuard.refreshIdentifier();
        for (int i = 0; i < 20 && simGuard.getCurrentIdentifier() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void untrustedSimLocksTheDeviceAndATrustedOneDoesNot() throws InterruptedException {
        checkSim();
        assertEquals("250011234567890", simGuard.getCurrentIdentifier());
        assertEquals(1, lock.modes.size());
        assertEquals(Integer.valueOf(2), lock.modes.get(0));

        lock.modes.clear();
        AppComponentRegistry.getInstance().get(PropertyStoreAdapter.class)
                .set(AntiTheftKeys.TRUSTED_SIM_LIST, new SimProfile("Travel SIM", "250011234567890"));
        checkSim();
        assertEquals(0, lock.modes.size());
    }

    private static ConfigEntry2 contact(String name, String number, boolean notifications) {
        ConfigEntry2 contact = new ConfigEntry2();
        contact.setName(name);
        contact.setPhoneNumbers(Arrays.asList(number));
        contact.setNotificationsEnabled(notifications);
        return contact;
    }

    @Test
    public void simLockSendsTheDeviceLostSmsToTheNotifiedTrustedContacts() {
        PropertyStoreAdapter store = AppComponentRegistry.getInstance().get(PropertyStoreAdapter.class);
        StateEnum owner = new StateEnum();
        owner.ownerName = "Jan";
        store.put(UpgradeSettings.OWNER_CONTACT_DETAILS, owner);
        store.set(AntiTheftKeys.TRUSTED_CONTACT_LIST, contact("Eva", "+420111222333", true));
        store.set(AntiTheftKeys.TRUSTED_CONTACT_LIST, contact("Petr", "+420444555666", false));

        simGuard.publishSimList();

        assertEquals(1, sms.sent.size());
        assertEquals("+420111222333", sms.sent.get(0).getNumber());
        assertEquals(AntiTheftSmsReplies.deviceLost1("Jan"), sms.sent.get(0).getText());
    }
}
