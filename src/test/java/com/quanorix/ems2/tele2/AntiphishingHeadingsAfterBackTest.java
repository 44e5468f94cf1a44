package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AntiphishingPage;

/**
 * Anti-phishing turned on from its page (as AntiphishingJobsTest), no browser protected while its
 * accessibility service is off; a browser's page opened from the list, then Back: on the page built again, the protected
 * browsers' heading stays hidden over its empty list and the unprotected one shows over its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AntiphishingJobsTest.InstalledApplication.class)
public class AntiphishingHeadingsAfterBackTest {

    @Test
    public void theHeadingsFollowTheirListsAfterBack() throws Exception {
        AntiphishingPage page = AntiphishingJobsTest.turnOnFromItsPage();
        FragmentActivity activity = page.getActivity();
        RecyclerView unsupported = activity.findViewById(R.id.unsupported_browsers);
        unsupported.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(DashboardShellTest.shownPage(activity) instanceof AntiphishingPage);

        activity.onBackPressed();
        assertTrue(DashboardShellTest.shownPage(activity) instanceof AntiphishingPage);
        assertEquals(View.GONE, activity.findViewById(R.id.supported_browsers_title).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unsupported_browsers_title).getVisibility());
    }
}
