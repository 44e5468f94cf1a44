package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The web-protection prescription sync: a newer app version is recorded when the module is
 * prepared, and the prescription the app ships (asset data/0) is imported for the browsers it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrescriptionSyncTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        // the app's first start task: command bus, settings and scheduler
        new BasicSetupTask().isReady();
        ClassFinder.put(DetectionsSyncPresenter.class, new DetectionsSyncPresenter());
        AppInfo.versionCode = 7;
    }

    @After
    public void tearDown() {
        AppInfo.versionCode = 0;
        AppComponentRegistry.instance = null;
    }

    @Test
    public void preparingAfterAnAppUpdateImportsTheShippedRules() throws InterruptedException {
        assertEquals(0, SettingsAccess2.getValue(AppSettings2.utilityModuleBrowserLastVersion).intValue());

        new SettingsSyncer().onPrepare();
        DetectionsDatabase database = InstanceRegistry.getOrCreate(DetectionsDatabase.class);
        database.open();
        for (int i = 0; i < 50 && !database.hasRecords(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(7, SettingsAccess2.getValue(AppSettings2.utilityModuleBrowserLastVersion).intValue());
        assertEquals(1, database.queryDetections("com.android.chrome", 100).size());
        PackageInfoHolder chrome = new PackageInfoHolder("Chrome", "com.android.chrome", "p", 1, null, 100);
        PackageInfoHolder firefox = new PackageInfoHolder("Firefox", "org.mozilla.firefox", "p", 2, null, 100);
        PackageInfoHolder other = new PackageInfoHolder("Other", "org.example.browser", "p", 3, null, 100);
        assertEquals(Arrays.asList(chrome, firefox), database.queryItems(Arrays.asList(chrome, firefox, other)));
    }
}
