package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The anti-theft device checks that ProtectionStateController keeps: switching mobile data off
 * turns the mobile data check into a problem without any other event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtectionChecksTest {

    /** Anti-theft switched on, as AntitheftFeature reports it. */
    public static class AntiTheftOn implements MainScreenState, Registrable {
        public SettingsValue<ConfigValue> disableFeature(KeyValuePair credentials) { return null; }
        public SettingsValue<ConfigValue> enableFeature() { return null; }
        public LiveData<Boolean> getEnabledState() { return new MutableLiveData<>(true); }
        public boolean hasFeatureFlag() { return false; }
        public boolean isEligible() { return true; }
        public boolean isEnabled() { return true; }
        public boolean isActive() { return true; }
        public Class<? extends BaseCallback> getComponentClass() { return MainScreenState.class; }
    }

    private Application app;
    private HandlerRegistry registry;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(app);
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(SimInfoProvider.class, new SimInfoProvider());
        AppComponentRegistry.getInstance().register(AndroidVersion.class, new AndroidVersion());
        AppComponentRegistry.getInstance().register(MainThreadExecutor.class, new MainThreadExecutor());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
        // only the mobile data check is watched
        for (java.util.Map.Entry<CheckType, AbstractSettingsItem> check : CheckType.getProviders().entrySet()) {
            SettingsAccess2.putValue(check.getValue().stateSource, check.getKey() == CheckType.MOBILE_DATA);
        }

        registry = new HandlerRegistry();
        registry.registerHandler(new AntiTheftOn());
        registry.markStarted();
        EventBus3.setBus(registry);
        AppComponentRegistry.getInstance().register(HandlerRegistry.class, registry);
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void switchingMobileDataOffMakesItsCheckAProblem() {
        ProtectionStateController controller = new ProtectionStateController();
        registry.registerHandler(controller);
        controller.onPrepare();
        assertFalse(controller.hasActiveUnconfirmed());

        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 0);
        app.getContentResolver().notifyChange(Settings.Global.getUriFor("mobile_data"), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.hasActiveUnconfirmed());
    }
}
