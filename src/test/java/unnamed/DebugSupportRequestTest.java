package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorix.framework.commands.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug "send customer care logs" option files a support request built from the contact info. */
@RunWith(RobolectricTestRunner.class)
public class DebugSupportRequestTest {

    public static class SupportHandlers implements CommandHandler {
        public ConnectionAccount scheduled;

        @Handler(declaredIn = SettingKeys3.class, key = "${1614}")
        public ContactInfo contactInfo() {
            ContactInfo contact = new ContactInfo();
            contact.setSubtitle("Ann");
            contact.setDetail("ann@mail.example");
            return contact;
        }

        @Handler(declaredIn = SettingKeys3.class, key = "${1608}")
        public void schedule(ConnectionAccount account) {
            scheduled = account;
        }
    }

    @Test
    public void sendCustomerCareLogsSchedulesTheDeveloperRequest() {
        HandlerRegistry registry = new HandlerRegistry();
        SupportHandlers handlers = new SupportHandlers();
        registry.registerHandler(handlers);
        registry.markStarted();
        EventBus3.setBus(registry);
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        SettingsAccess2.putValue(AppSettings2.ecpUsername, "EAV-1");

        new CustomerCareLogsHandler().onSendCustomerCareLogs("SEND_CUSTOMER_CARE_LOGS");

        ConnectionAccount request = handlers.scheduled;
        assertEquals("ann@mail.example", request.getEmail());
        assertEquals("EAV-1(Ann)", request.getAccountName());
        assertEquals("DEVEL", request.getDeviceName());
        assertTrue(request.isLoggedIn());
        assertTrue(request.isPremium());
    }
}
