package unnamed;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.AppStartSetUp;
import com.quanorix.ems2.tele2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Two threats listed on the unresolved threats page; Remove all: the page lists none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class UnresolvedThreatsRemoveAllTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void removeAllLeavesNoThreatListed() throws Exception {
        FragmentActivity activity = UnresolvedThreatsAfterDetailTest.openWithTwoThreats();
        activity.findViewById(R.id.button_right).performClick();
        RecyclerView list = activity.findViewById(R.id.threats_list);
        assertTrue(AntivirusJobsTest.await(() -> list.getAdapter().getItemCount() == 0));
    }
}
