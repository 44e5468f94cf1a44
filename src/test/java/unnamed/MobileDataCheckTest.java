package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The anti-theft mobile data check: offered with a ready SIM only, on while mobile data is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileDataCheckTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(app);
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(SimInfoProvider.class, new SimInfoProvider());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    }

    @Test
    public void theCheckNeedsAReadySimAndFollowsTheMobileDataSwitch() {
        AbstractSettingsItem check = CheckType.getProviders().get(CheckType.MOBILE_DATA);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(check.isSupported());
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(check.isSupported());

        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 0);
        assertFalse(check.createState().isEnabled());
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
        assertTrue(check.createState().isEnabled());
    }
}
