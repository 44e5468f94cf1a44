package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.quanorix.ems2.tele2.AppStartSetUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * With the call filter on (an active licence, the filter switched on), a ringing call's number (as the phone-state broadcast hands it on) reaches
 * the call filter, which screens it once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class CallFilterScreeningTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    /** The bus hands events to its worker thread; its posts to the main thread run here. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRingingCallsNumberIsScreened() throws InterruptedException {
        // The call filter works under an active licence: the state an activation leaves.
        AppStartSetUp.activateLicense();
        CallBlockController filter = null;
        for (CommandHandler handler : ServiceLocator2.get(HandlerRegistry.class).handlerDescriptors.handlers()) {
            if (handler instanceof CallBlockController) {
                filter = (CallBlockController) handler;
            }
        }

        SettingsAccess2.putValue(AntispamSettings.antispamActive, true);
        settle();
        EventBus3.executeWithParams(CallFilterEvents.callStateChanged, TelephonyManager.CALL_STATE_RINGING);
        settle();
        assertEquals(TelephonyManager.CALL_STATE_RINGING, filter.screeningState);
        EventBus3.executeWithParams(PreferenceKeys2.STRING_SETTING_2, "+420111222333");
        settle();

        assertEquals(-1, filter.screeningState);
    }
}
