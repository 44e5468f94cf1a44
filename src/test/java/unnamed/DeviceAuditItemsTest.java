package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.quanorix.ems2.tele2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The device audit: an item of ValueRegistry reports its issue while its check is on and finds it;
 * the device audit module's handler answers the "is the device rooted" query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceAuditItemsTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(AndroidVersion.class, new AndroidVersion());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    }

    @Test
    public void dataRoamingIsReportedWhileItsCheckIsOnAndRoamingIsOn() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DATA_ROAMING, 1);
        DeviceStatus item = ValueRegistry.getInstance().toItem(AuditItemType.DATA_ROAMING);
        assertSame(item, ValueRegistry.getInstance().fromId(item.getId()));

        item.setEnabled(false);
        assertEquals(ThreatSeverity.NONE, item.getStatus());

        item.setEnabled(true);
        assertTrue(item.isActive());
        assertEquals(ThreatSeverity.ATTENTION_REQUIRED, item.getOptions());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_audit_data_roaming_attention_title), item.getLabel());

        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DATA_ROAMING, 0);
        item.getCurrentState().getState().updateState();
        assertFalse(item.isActive());
        assertEquals(ThreatSeverity.NONE, item.getStatus());
    }

    @Test
    public void theRootedQueryIsAnsweredFromTheRootChecks() {
        AppComponentRegistry.getInstance().register(RootDetector.class, new RootDetector());
        AppComponentRegistry.getInstance().register(AppPackageHelper.class, new AppPackageHelper());
        // The shell of the test machine is not the device's: there `which su` finds nothing.
        AppComponentRegistry.getInstance().register(AndroidVersion.class, new AndroidVersion() {
            @Override
            public String executeCommand(String command) {
                return "";
            }
        });
        HandlerRegistry registry = new HandlerRegistry();
        registry.registerHandler(new DeviceStatusUnloadHandler());
        registry.markStarted();
        EventBus3.setBus(registry);

        assertFalse((Boolean) EventBus3.createTask(SettingKeys3.configBoolTenthKey).getResult());

        PackageInfo superuser = new PackageInfo();
        superuser.packageName = "eu.chainfire.supersu";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(superuser);
        assertTrue((Boolean) EventBus3.createTask(SettingKeys3.configBoolTenthKey).getResult());
    }

    @Test
    public void aDebuggableBuildCountsAsRooted() {
        AppComponentRegistry.getInstance().register(AndroidVersion.class, new AndroidVersion() {
            @Override
            public String executeCommand(String command) {
                return command.equals("getprop ro.debuggable") ? "1" : "";
            }
        });
        assertTrue(RootDetector.checkDebuggableSystemProperties());
    }
}
