package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The outdated detection-modules warning: the age of the last successful update against the
 * threshold (7 days with the automatic threshold, else the user's number of days).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutdatedDatabaseWarningTest {
    private static final long DAY = 24L * 3600 * 1000;

    private DatabaseOutdatedFeature feature;

    @Before
    public void setUp() {
        TestComponents.freshRegistry();
        ClassFinder.put(EntryRegistry.class, new EntryRegistry());
        AppComponentRegistry.getInstance().register(SettingsStorage.class, new SettingsStorage());
        AppComponentRegistry.getInstance().register(EventDispatcher2.class, new EventDispatcher2());
        SettingsAccess2.putValue(AppSettings2.updaterLastSuccessUpdateTime, System.currentTimeMillis() - 10 * DAY);
        feature = new DatabaseOutdatedFeature(new EmsUpdateReport());
        TestComponents.runStartTasks(TestComponents.startedBus(feature));
    }

    @Test
    public void tenDaysOldModulesWarnUntilTheUserAllowsTwoWeeks() {
        LevelEntry status = (LevelEntry) EventBus3.createTask(ValueConverters.levelOutput).getResult();
        assertEquals(10, status.getLevel());
        assertTrue(EventBus3.getParams(FeatureSettings3.source398));
        assertTrue(feature.outdatedNotification.isCreated());

        EventBus3.createTaskWithParams(ValueConverters.build, false);
        EventBus3.createTaskWithParams(ValueConverters.integerInput2, 14);

        assertFalse((Boolean) EventBus3.createTask(ValueConverters.booleanOutput2).getResult());
        assertEquals(14, (int) (Integer) EventBus3.createTask(ValueConverters.addConcat).getResult());
        assertFalse(EventBus3.getParams(FeatureSettings3.source398));
        assertFalse(feature.outdatedNotification.isCreated());
    }

    @Test
    public void anUpdateMadeNowReadsLessThanADay() {
        // What a successful update leaves (DatabaseOutdatedFeature.handleUpdateResult): its time, now.
        SettingsAccess2.putValue(AppSettings2.updaterLastSuccessUpdateTime, System.currentTimeMillis());

        LevelEntry status = (LevelEntry) EventBus3.createTask(ValueConverters.levelOutput).getResult();
        // Level 0 is no update at all for the page's text (ErrorMessageFormatter): "not available" / "never".
        assertNotEquals(0, status.getLevel());
        assertEquals(ResourceHelper.getString2(StringIds.day_label_0_days), DateTimeUtils.getDayLabel(status.getLevel()));
        assertFalse(EventBus3.getParams(FeatureSettings3.source398));
    }
}
