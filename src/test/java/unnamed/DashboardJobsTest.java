package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs of the main screen: drawer items, feature visits, theme, and the security checks' upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardJobsTest {

    /** Answers the drawer's item query the way the item list does. */
    public static class ItemList implements CommandHandler {
        public List<BaseItem> items = Arrays.asList(new DividerItem(), new ContentItem.Builder().setTitle(1).build());

        @Handler(declaredIn = ItemListCommands.class, key = ItemListCommands.Keys.ITEMS_NAME)
        public List<BaseItem> getItems() {
            return items;
        }
    }

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
    }

    @Test
    public void drawerShowsTheItemListAndFollowsItsRefreshes() {
        HandlerRegistry registry = new HandlerRegistry();
        ItemList list = new ItemList();
        registry.registerHandler(list);
        registry.markStarted();
        registry.delegate.releaseAll();
        EventBus3.setBus(registry);

        DrawerMenuViewModel drawer = new DrawerMenuViewModel();
        drawer.getItems().observeForever(items -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.items, drawer.getItems().getValue());

        List<BaseItem> refreshed = Collections.singletonList(new DividerItem());
        EventBus3.postWithParams(SettingsKeys2.listKey, refreshed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(refreshed, drawer.getItems().getValue());
    }

    @Test
    public void featureVisitsAreRecordedOnceAndTheCardDismissalKept() {
        ProtectionFeatureTracker tracker = new ProtectionFeatureTracker();
        tracker.trackFeatureVisit(FeatureType.ANTIVIRUS);
        tracker.trackFeatureVisit(FeatureType.APPLOCK);
        tracker.trackFeatureVisit(FeatureType.ANTIVIRUS);
        tracker.recordDismissal(1234L);

        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        assertEquals("ANTIVIRUS,APPLOCK", SettingsAccess2.getValue(ProtectionFeatureTracker.visitedFeatures));
        assertTrue(ProtectionFeatureTracker.isVisited("ANTIVIRUS,APPLOCK", FeatureType.APPLOCK));
        assertEquals(Long.valueOf(1234L), SettingsAccess2.getValue(ProtectionFeatureTracker.featureCardDismissedAt));
    }

    @Test
    public void themeColoursTheSystemBars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeHelper.applyTheme(activity);
        int dark = activity.getResources().getColor(com.quanorix.ems2.tele2.R.color.aura_background_dark_solid, null);
        assertEquals(dark, activity.getWindow().getStatusBarColor());
        assertEquals(dark, activity.getWindow().getNavigationBarColor());
    }
}
