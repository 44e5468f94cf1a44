package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.AppStart;
import com.quanorix.ems2.tele2.AppStartSetUp;
import com.quanorix.ems2.tele2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A logged device lock on the activity log page; "Clear all" in its menu: the page shows no rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class ActivityLogClearTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void clearAllLeavesTheLogEmpty() throws Exception {
        TestComponents.awaitAppStart();
        new EventForwarder2().handleEvent(new ListEntry(LogEventType.DEVICE_LOCKED).setCount(2));
        Activity activity = AppStart.launchFromLauncher();
        ActivityLogFragment page = new ActivityLogFragment();
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container)).openPage(page);
        assertTrue(AntivirusJobsTest.await(() -> page.recyclerView.getVisibility() == View.VISIBLE));

        EmsActionBar actionBar = (EmsActionBar) page.getContainer();
        actionBar.getMoreButton().performClick();
        actionBar.popupMenu.getMenu().performIdentifierAction(1, 0);
        assertTrue(AntivirusJobsTest.await(() -> page.emptyView.getVisibility() == View.VISIBLE));
    }
}
