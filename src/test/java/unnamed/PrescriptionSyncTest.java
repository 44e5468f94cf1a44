package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The web-protection prescription sync: a newer app version is recorded when the module is prepared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrescriptionSyncTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(PropertyStoreAdapter.class, new PropertyStoreAdapter());
        AppInfo.versionCode = 7;
    }

    @After
    public void tearDown() {
        AppInfo.versionCode = 0;
    }

    @Test
    public void preparingAfterAnAppUpdateRecordsTheNewVersion() {
        assertEquals(0, SettingsAccess2.getValue(AppSettings2.utilityModuleBrowserLastVersion).intValue());

        new SettingsSyncer().onPrepare();

        assertEquals(7, SettingsAccess2.getValue(AppSettings2.utilityModuleBrowserLastVersion).intValue());
    }
}
