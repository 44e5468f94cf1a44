package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanorix.ems.gui.EmsDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A help button (here the privacy policy row's command) opens the help page over the current page
 * at the address the product's help page template gives for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPageCommandTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        CustomConfigStore config = new CustomConfigStore();
        config.defaults = new SettingsRegistry2(SettingsReader.fromString("<settings>"
                + "<value id=\"help_page_template\">https://help.example.invalid/ems/[[helpPage]]</value>"
                + "</settings>"));
        ClassFinder.put(CustomConfigStore.class, config);
        // the app's first start task: command bus, settings and scheduler
        new BasicSetupTask().isReady();
        HandlerRegistry bus = AppComponentRegistry.getInstance().get(HandlerRegistry.class);
        bus.registerHandler(new HelpPageHandler());
        TestComponents.runStartTasks(bus);
        PageNavigator.setPageActivityClass(EmsDialogActivity.class);
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void theHelpCommandOpensTheHelpPageAtTheConfiguredAddress() {
        EventBus3.createTaskWithParams(SettingKeys3.pagePathKey, PageArguments.PRIVACY_POLICY);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HelpPage.class, opened.getSerializableExtra("KEY_PAGE_CLASS"));
        assertEquals("https://help.example.invalid/ems/privacy_policy.htm",
                opened.getBundleExtra("KEY_PAGE_ARGS").getString(HelpPage.KEY_HELP_URL));
    }
}
