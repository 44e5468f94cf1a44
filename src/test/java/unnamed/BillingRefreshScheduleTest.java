package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The billing refresh is one unique periodic work: scheduling it again keeps the work already queued.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingRefreshScheduleTest {

    @Test
    public void refreshIsQueuedOnceAndKept() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        try {
            WorkManager.initialize(context, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // another test of this run set WorkManager up already
        }
        BillingStateController controller = new BillingStateController() {
            @Override
            public Context getApplicationContext() {
                return context;
            }
        };

        controller.scheduleBillingRefresh();
        List<WorkInfo> first = WorkManager.getInstance(context).getWorkInfosForUniqueWork("BILLING_REFRESH_WORKER").get();
        controller.scheduleBillingRefresh();
        List<WorkInfo> again = WorkManager.getInstance(context).getWorkInfosForUniqueWork("BILLING_REFRESH_WORKER").get();

        assertEquals(1, again.size());
        assertEquals(first.get(0).getId(), again.get(0).getId());
        assertEquals(WorkInfo.State.ENQUEUED, again.get(0).getState());
    }
}
