package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.quanorix.ems2.tele2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradePagerTest {

    /**
     * The upgrade pager shows the five offer pages; for a new subscription the first page says where
     * the licence is sent, for an upgrade of a purchase it does not.
     */
    @Test
    public void upgradePagesAreBuiltAndBoundByTheFactory() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

        for (boolean newSubscription : new boolean[]{true, false}) {
            UpgradeItemFactory factory = new UpgradeItemFactory(newSubscription, "user@example.com");
            FeaturePagerAdapter<FeaturePagerAdapter.Page> adapter = new FeaturePagerAdapter<>();
            adapter.setItems(factory.createItems());
            adapter.setBinder((page, view, position) -> factory.bindItem(page, view));

            assertEquals(5, adapter.getCount());
            View first = (View) adapter.instantiateItem(container, 0);
            assertTrue(adapter.isViewFromObject(first, first));
            String text = ((TextView) first.findViewById(R.id.description)).getText().toString();
            String mailNote = String.format(ResourceHelper.getHtml(R.string.license_sent_to_mail).toString(), "user@example.com");
            assertEquals(newSubscription, text.contains(mailNote));
            adapter.destroyItem(container, 0, first);
            assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(first));
        }
    }
}
