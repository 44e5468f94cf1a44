package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rating prompts: the app's own dialog first, then the store's in-app review a prompt interval
 * later, and none once the user went to rate the app in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingModuleTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        CustomConfigStore config = new CustomConfigStore();
        config.settings = new AppSettings3(new SettingsReader());
        ClassFinder.put(CustomConfigStore.class, config);
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void promptsComeInTurnUntilTheAppIsRatedInTheStore() {
        RatingModule rating = new RatingModule();
        assertEquals(ReportMode.CUSTOM, rating.getReportMode());
        assertTrue(rating.isActive());

        rating.enableReporting();
        assertEquals(ReportMode.NONE, rating.getReportMode());

        // a prompt interval later the store's own review is asked for
        SettingsAccess2.putValue(AppSettings2.gpStoreRatingTimestamp, Clock.now() - RatingModule.PROMPT_INTERVAL - 1);
        assertEquals(ReportMode.NATIVE, rating.getReportMode());

        rating.clearRatingState();
        assertFalse(rating.isActive());
        SettingsAccess2.putValue(AppSettings2.gpStoreRatingTimestamp, 0L);
        assertEquals(ReportMode.NONE, rating.getReportMode());
    }
}
