package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

    @Test
    public void theInstalledBrowsersArePublishedWhenWebProtectionAsks() {
        TestComponents.installBrowser("org.example.browser", null);
        TestComponents.installBrowser("org.example.other", null);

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
