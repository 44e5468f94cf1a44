package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The web protection asks for the installed browsers when it is turned on; its module's handler
 * answers with the apps that open web links, which the browser modules load from.
 */
@RunWith(RobolectricTestRunner.class)
public class WebProtectionBrowserListTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(app);
        // the app's first start task: command bus, settings and scheduler
        new BasicSetupTask().isReady();
        AppComponentRegistry.getInstance().register(AppPackageHelper.class, new AppPackageHelper());
        HandlerRegistry bus = AppComponentRegistry.getInstance().get(HandlerRegistry.class);
        bus.registerHandler(new MainCommandHandler());
        TestComponents.runStartTasks(bus);
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    private void installBrowser(String packageName) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = appInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = packageName + ".Main";
        handler.activityInfo.applicationInfo = appInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example")), handler);
    }

    @Test
    public void theInstalledBrowsersArePublishedWhenWebProtectionAsks() {
        installBrowser("org.example.browser");
        installBrowser("org.example.other");

        EventBus3.createTask(SettingKeys3.configLinkFirst);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> published = new ArrayList<>();
        for (Object item : EventBus3.getParams(PreferenceKeys2.LIST_SETTING_2)) {
            published.add(((PackageInfoHolder) item).getPackageName());
        }
        assertEquals(2, published.size());
        assertTrue(published.contains("org.example.browser"));
        assertTrue(published.contains("org.example.other"));
    }
}
