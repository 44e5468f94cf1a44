package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/**
 * The operator channel (ModuleRegistrar) hands an activation request on only when the SIM's
 * network is one the configuration lists; any other SIM gets a failed result at once.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorActivationTest {

    /** Records the automatic activation the request leads to. */
    public static class AutomaticActivation extends ActivationTaskBase {
        public ActivationEvent started;

        @Handler(declaredIn = PreferenceKeys.class, key = "${715}")
        public void onActivation(ActivationEvent event) {
            started = event;
        }

        @Override
        public ValueHolder2 getComponent() {
            return LicenseActivationTypes.AUTOMATIC_ACTIVATION;
        }
    }

    /** Records the activation results. */
    public static class Results implements CommandHandler {
        public ModuleResult last;

        @Handler(declaredIn = PreferenceKeys2.class, key = "${1481}")
        public void onResult(ModuleResult result) {
            last = result;
        }
    }

    private AutomaticActivation activation;
    private Results results;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(app);
        CustomConfigStore config = new CustomConfigStore();
        config.defaults = new SettingsRegistry2(SettingsReader.fromString("<settings>"
                + "<value id=\"NETWORK_MODULES\">25099;25001</value>"
                + "</settings>"));
        ClassFinder.put(CustomConfigStore.class, config);
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(SimInfoProvider.class, new SimInfoProvider());
        AppComponentRegistry.getInstance().register(TelephonyInfo.class, new TelephonyInfo());
        AppComponentRegistry.getInstance().register(ScanController2.class, new NullDeviceState());
        AppComponentRegistry.getInstance().register(TaskQueueAdapter.class, new SettingsStorage());
        AppComponentRegistry.getInstance().register(LicenseState2.class, new LicenseState2());
        HandlerRegistry bus = new HandlerRegistry();
        activation = new AutomaticActivation();
        results = new Results();
        bus.registerHandler(activation);
        bus.registerHandler(results);
        EventBus3.setBus(bus);
        for (Task task : bus.createStartTasks(false)) {
            task.run();
        }
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    private void request(String network) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperator(network);
        new ActivationRequestTrigger().onActivationRequest(new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAListedNetworkStartsTheActivation() {
        request("26201");
        assertNull(activation.started);
        assertEquals(20, results.last.getResult().getResultCode());

        results.last = null;
        request("25001");
        assertEquals(ActivationEvent.Source.FRONTEND_ACTIVATION, activation.started.getSource());
        assertNull(results.last);
    }
}
