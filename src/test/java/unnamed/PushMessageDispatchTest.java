package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.quanorix.commoncore.core.FirebaseMessagingService;
import com.quanorix.framework.commands.Handler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Firebase push message reaches the push handlers, which (like LicenseRefreshTrigger.onPushMessage and
 * CustomerCareLogsHandler) declare its event in BillingFeature.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageDispatchTest {

    public static class PushReceiver implements CommandHandler {
        public String payload;

        @Handler(declaredIn = BillingFeature.class, key = "${1546}")
        public void onPushMessage(String payload) {
            this.payload = payload;
        }
    }

    @After
    public void tearDown() {
        EventBus3.setBus(null);
        AppComponentRegistry.instance = null;
    }

    @Test
    public void pushMessageReachesItsHandlers() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        AppComponentRegistry.getInstance().getInitLoader().setState(AppComponentRegistry.LoadState.LOADED);
        AppComponentRegistry.getInstance().register(EventDispatcher2.class, new EventDispatcher2());
        AppComponentRegistry.getInstance().register(SettingsStorage.class, new SettingsStorage());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        HandlerRegistry bus = new HandlerRegistry();
        PushReceiver receiver = new PushReceiver();
        bus.registerHandler(receiver);
        bus.markStarted();
        for (Task task : bus.createStartTasks(false)) {
            task.run();
        }
        EventBus3.setBus(bus);

        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("message", "SEND_CUSTOMER_CARE_LOGS");
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("SEND_CUSTOMER_CARE_LOGS", receiver.payload);
    }
}
