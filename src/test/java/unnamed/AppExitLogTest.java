package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * From Android 11 on, the start writes why the app's earlier processes ended into the app restarts
 * debug log, each exit once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExitLogTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
        ModuleRegistry3.clearCache();
    }

    private void addExit(Application app, long timestamp, int reason) {
        shadowOf(app.getSystemService(ActivityManager.class)).addApplicationExitInfo(
                ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                        .setProcessName(app.getPackageName())
                        .setTimestamp(timestamp)
                        .setReason(reason)
                        .build());
    }

    @Test
    public void eachProcessExitIsLoggedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(app);
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        // The debug logs are not set up, so the lines wait in ModuleRegistry3's cache.
        AppComponentRegistry.getInstance().register(ModuleRegistry3.class, new ModuleRegistry3());
        ModuleRegistry3.clearCache();
        LegacyStarter starter = new LegacyStarter();

        addExit(app, 1000L, ApplicationExitInfo.REASON_CRASH);
        starter.logApplicationExits();
        assertEquals(1, ModuleRegistry3.cachedCalls.get(AppRestartsSetting.class).size());
        assertEquals(1000L, (long) SettingsAccess2.getValue(AppSettings2.lastApplicationExitReasonLoggedTime));

        // the next start finds nothing new; a later exit is added
        starter.logApplicationExits();
        assertEquals(1, ModuleRegistry3.cachedCalls.get(AppRestartsSetting.class).size());
        addExit(app, 2000L, ApplicationExitInfo.REASON_LOW_MEMORY);
        starter.logApplicationExits();
        assertEquals(2, ModuleRegistry3.cachedCalls.get(AppRestartsSetting.class).size());
        assertEquals(2000L, (long) SettingsAccess2.getValue(AppSettings2.lastApplicationExitReasonLoggedTime));
    }
}
