package unnamed;

import static org.junit.Assert.assertEquals;

import com.quanorix.framework.commands.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A successful trial activation reported by the licence code is announced as trial-activated. */
@RunWith(RobolectricTestRunner.class)
public class TrialControllerTest {

    public static class TrialListener implements CommandHandler {
        public int activations;

        @Handler(declaredIn = LockEvents.class, key = "${646}")
        public void onTrialActivated() {
            activations++;
        }
    }

    private static ModuleResult result(ValueHolder2 module, int code) {
        return new ModuleResult(module, new ServerResult(code, 0L), LicenseType.PREMIUM, null, null);
    }

    @Test
    public void onlyASuccessfulTrialActivationIsAnnounced() {
        HandlerRegistry registry = new HandlerRegistry();
        TrialListener listener = new TrialListener();
        registry.registerHandler(new TrialController());
        registry.registerHandler(listener);
        registry.markStarted();
        EventBus3.setBus(registry);

        registry.dispatch(new ExecutableTask<>(PreferenceKeys2.DEVICE_STATE_SETTING, result(LicenseActivationTypes.TRIAL_ACTIVATION, 1)));
        registry.dispatch(new ExecutableTask<>(PreferenceKeys2.DEVICE_STATE_SETTING, result(LicenseActivationTypes.LICENSE_KEY_ACTIVATION, 0)));
        assertEquals(0, listener.activations);

        registry.dispatch(new ExecutableTask<>(PreferenceKeys2.DEVICE_STATE_SETTING, result(LicenseActivationTypes.TRIAL_ACTIVATION, 0)));
        assertEquals(1, listener.activations);
    }
}
