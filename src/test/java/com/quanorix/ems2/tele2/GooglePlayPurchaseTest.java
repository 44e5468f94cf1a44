package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import unnamed.DrawerMenuFragment;
import unnamed.Navigator;
import unnamed.PremiumUpgradeScreen;
import unnamed.TrialOfferScreen;

/**
 * The Google Play build with store billing on (its store set in the configuration): the billing
 * refresh is scheduled at the start, the drawer opens, and "buy" on the trial offer launches the
 * billing flow, whose unpaid answer gives the button back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConfiguredApplication.GooglePlay.class)
public class GooglePlayPurchaseTest {

    @After
    public void tearDown() {
        BillingClient.clearTestData();
    }

    static Activity openPage(Fragment page) {
        Activity activity = AppStart.launchFromLauncher();
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container)).openPage(page);
        idle(500);
        return activity;
    }

    static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void theBillingRefreshIsScheduledAtTheStartAndTheDrawerOpens() throws Exception {
        openPage(new DrawerMenuFragment());

        List<WorkInfo> refresh = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("BILLING_REFRESH_WORKER").get();
        assertEquals(1, refresh.size());
    }

    @Test
    public void buyLaunchesTheBillingFlowAndTheUnpaidAnswerGivesTheButtonBack() throws Exception {
        BillingClient.addTestSkuDetails(new SkuDetails(
                "{\"productId\":\"eset.gp.subscription.yearly.ems\",\"type\":\"subs\",\"price\":\"9.99\"}"));
        Activity activity = openPage(new TrialOfferScreen());
        View buy = activity.findViewById(R.id.btn_purchase);
        assertTrue(buy.isEnabled());

        buy.performClick();
        assertFalse(buy.isEnabled());
        idle(500);

        assertTrue(buy.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.purchase_error).getVisibility());
    }

    /** The premium page's buy in a store that offers nothing ends in the purchase error, with its text. */
    @Test
    public void buyInAnEmptyStoreShowsThePurchaseError() {
        Activity activity = openPage(new PremiumUpgradeScreen());
        activity.findViewById(R.id.subscribe_first_button).performClick();
        idle(500);

        TextView error = activity.findViewById(R.id.purchase_error);
        assertEquals(activity.getString(R.string.activation_google_play_no_items_for_purchase), error.getText().toString());
        assertFalse(activity.findViewById(R.id.subscribe_first_button).isEnabled());
    }
}
